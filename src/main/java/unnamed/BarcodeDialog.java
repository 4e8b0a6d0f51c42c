/*
 * Shows a voucher in a dialog. newInstance packs the barcode URL, voucher code, reward name and
 * reward image path into the fragment arguments, onCreateView reads them back to fill the layout,
 * and onResume sizes, centers and dims the window. The OK button takes a color string kept in
 * shared preferences. The reward image path is appended to a base URL from AppController, while
 * the barcode URL is loaded as given.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.root.cerra_rewards.R;

import utils.AppController;

public class BarcodeDialog extends DialogFragment {

    /**
     * Values travel in the arguments bundle rather than fields because the fragment can be
     * re-created from its arguments; the four keys here must match the ones read back in
     * onCreateView.
     */
    public static BarcodeDialog newInstance(String barcodeUrl, String code, String rewardName, String rewardImg) {
        BarcodeDialog f = new BarcodeDialog();

        Bundle args = new Bundle();
        args.putString("barcode_url", barcodeUrl);
        args.putString("voucher_code", code);
        args.putString("reward_name", rewardName);
        args.putString("reward_img", rewardImg);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.barcode_dialog_2, container);
        Button okBtn = view.findViewById(R.id.btn_ok);
        ImageView barcode = view.findViewById(R.id.iv_barcode);
        ImageView ivReward = view.findViewById(R.id.ivReward);
        TextView tvCode = view.findViewById(R.id.tvVoucherCode);
        TextView tvRewardName = view.findViewById(R.id.tvRewardName);
        // Without arguments, as when the dialog is built with the plain constructor, the views
        // keep their layout defaults, but the OK button still dismisses.
        if (getArguments() != null){
            String barcodeUrl = getArguments().getString("barcode_url");
            String code = getArguments().getString("voucher_code");
            String rewardName = getArguments().getString("reward_name");
            String rewardImg = getArguments().getString("reward_img");

            Context activity = getActivity();
            // The preference file is chosen by the running package name: one package reads a
            // differently named file, every other reads "token"; both are opened with mode 0,
            // which is MODE_PRIVATE.
            SharedPreferences prefs = activity.getApplicationContext().getPackageName().equals("com.example.partner.ae") ? activity.getSharedPreferences("2131886199", 0) : activity.getSharedPreferences("token", 0);
            prefs.edit();

            // The empty default means that with no stored color the button keeps its layout
            // styling; a stored value must be in a form Color.parseColor accepts, such as
            // "#FF5722".
            String dynamicColor = prefs.getString("dynamic_color","");
            if(!dynamicColor.equals("")){
                okBtn.setBackgroundColor(Color.parseColor(dynamicColor));
                okBtn.setTextColor(Color.parseColor("#ffffff"));
            }

            // The base and the path are joined with no separator added, so a base ending in "/"
            // plus "img/a.png" works, while a base without the slash yields a different URL.
            Glide.with(this).load(AppController.getInstance().getSelectedUrl() + rewardImg).into(ivReward);
            Glide.with(this).load(barcodeUrl).into(barcode);

            // For a code "AB12" this shows the localized code label, a colon, a space, then
            // "AB12".
            tvCode.setText(String.format("%s: %s", getString(R.string.code), code));
            tvRewardName.setText(rewardName);
            // Selecting the view lets a marquee ellipsize setting in the layout scroll long reward
            // names; an unselected TextView does not run its marquee.
            tvRewardName.setSelected(true);
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window exists by onResume, so these settings override the theme's size and
        // background each time the fragment resumes.
        Dialog dialog = getDialog();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Taps outside the dialog do not close it, so the user has to leave with the OK button or
        // the back key.
        dialog.setCanceledOnTouchOutside(false);
        // Together with the transparent window background, this dims the screen behind the dialog.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }
}
