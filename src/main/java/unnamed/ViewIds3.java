package unnamed;

import com.root.cerra_rewards.R;

/** The view ids that the Java screens look up under this name; each is the generated resource id. */
public final class ViewIds3 {
    public static final int back = R.id.back;
    public static final int btnProceed = R.id.btnProceed;
    public static final int btnUseLater = R.id.btnUseLater;
    public static final int btnUseNow = R.id.btnUseNow;
    public static final int edAddressOne = R.id.edAddressOne;
    public static final int edAddressTwo = R.id.edAddressTwo;
    public static final int edContactNumber = R.id.edContactNumber;
    public static final int edPostalCode = R.id.edPostalCode;
    public static final int edProvince = R.id.edProvince;
    public static final int llClose = R.id.llClose;
    public static final int rbCourier = R.id.rbCourier;
    public static final int rbOfficeDelivery = R.id.rbOfficeDelivery;
    public static final int tvDeliveryFees = R.id.tvDeliveryFees;
    public static final int tvRewardPoints = R.id.tvRewardPoints;
    public static final int tvSelectedOutlet = R.id.tvSelectedOutlet;
    public static final int btnYes = R.id.btnYes;
    public static final int btnNo = R.id.btnNo;
    public static final int llDeliveryAddress = R.id.llDeliveryAddress;
    public static final int tvDeliveryAddress = R.id.tvDeliveryAddress;
    public static final int constraintLayout = R.id.constraintLayout;
    public static final int ivRewardDetailImage = R.id.ivRewardDetailImage;
    public static final int tvOutOfStock = R.id.tvOutOfStock;
    public static final int tvRewardName = R.id.tvRewardName;
    public static final int tvRewardInfo = R.id.tvRewardInfo;
    public static final int ivTTSRewardImage = R.id.ivTTSRewardImage;
    public static final int btnStatus = R.id.btnStatus;
    public static final int ltMaximumAnnualCredit = R.id.ltMaximumAnnualCredit;
    public static final int etMaximumAnnualCredit = R.id.etMaximumAnnualCredit;
    public static final int ivDocument = R.id.ivDocument;
    public static final int rlDocLayout = R.id.rlDocLayout;
    public static final int rlAttachmentLayout = R.id.rlAttachmentLayout;
    public static final int tvAttachmentName = R.id.tvAttachmentName;
    public static final int tvMimeName = R.id.tvMimeName;
    public static final int ivRemoveDocument = R.id.ivRemoveDocument;
    public static final int rvGIF = R.id.rvGIF;
    public static final int searchView = R.id.searchView;
    public static final int llBack = R.id.llBack;
    public static final int progressBar = R.id.progressBar;
    public static final int btnPhotos = R.id.btnPhotos;
    public static final int btnGIF = R.id.btnGIF;
    public static final int webViewPruRewards = R.id.webViewPruRewards;
}
