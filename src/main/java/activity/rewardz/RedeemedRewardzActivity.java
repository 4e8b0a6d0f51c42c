/*
 * Shows the details of a redeemed reward entirely from extras in the launching intent: title,
 * image, HTML description, a code, promo code or barcode chosen by redemption type, plus address,
 * email and a map marker. onCreate reads and displays everything in one pass and requests the map;
 * onMapReady later places the marker once the map fragment delivers its map. Back from either the
 * toolbar layout or the system button goes through returnToRewardList, which reopens the
 * eligible-rewards list with the carried filter extras unless the screen came from a push, then
 * finishes. The "Redeemed on" line shows the device time when the screen opens, not a value from
 * the intent.
 */
package activity.rewardz;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.root.cerra_rewards.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;
import unnamed.SharedDatabase;

import utils.AppController;
import utils.BaseActivity;

public class RedeemedRewardzActivity extends BaseActivity implements OnMapReadyCallback {
    public TextView descriptionText;
    public TextView emailLabel;
    public TextView titleText;
    public TextView descriptionLabel;
    /**
     * Stays null until onMapReady hands over the map.
     */
    public GoogleMap googleMap;
    public LinearLayout backLayout;
    public TextView codeText;
    public WebView descriptionWebView;
    public ImageView backgroundImage;
    public TextView redeemedDateText;
    /**
     * The code shown on screen and the text placed on the clipboard by the copy button.
     */
    public String referenceCode;
    public String description;
    public String redemptionType;
    public TextView poweredByText;
    public SharedDatabase sharedDatabase;
    public TextView rewardDescriptionText;

    /**
     * This field and those through filterPosition are only carried through so returnToRewardList
     * can hand them back to the list screen.
     */
    public String rewardType;
    public String category;
    public String categoryType;
    public String isSearched;
    public String searchQuery;
    public String selectedItemJson;
    public String rewardsSubCategory;
    public int filterPosition;
    /**
     * When true, back just closes this screen without relaunching the list.
     */
    public boolean isPushReceived;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeemed);

        /*Changing the theme color*/
        sharedDatabase = new SharedDatabase(getApplicationContext());
        // Read once; an empty value keeps the layout's default colors.
        String theme_color = sharedDatabase.getThemeColor();
        TextView tv_copy = findViewById(R.id.tv_copy);
        ImageView ivBarcode = findViewById(R.id.ivBarcode);
        TextView tv_barcode = findViewById(R.id.tv_barcode);
        TextView tv_code = findViewById(R.id.tv_code);
        // Barcode views start hidden; only an e_voucher with a non-blank barcode extra shows them.
        tv_barcode.setVisibility(View.GONE);
        ivBarcode.setVisibility(View.GONE);
        tv_code.setVisibility(View.GONE);
        // Color.parseColor throws IllegalArgumentException for a non-empty string it cannot parse,
        // so the stored value must be a valid color.
        if (!theme_color.trim().equals("")) {
            Button btn_redeemed = findViewById(R.id.btn_redeemed);
            btn_redeemed.setBackgroundColor(Color.parseColor(theme_color));

            GradientDrawable gd = new GradientDrawable();
            int themecolor = Color.parseColor(theme_color);
            gd.setColor(themecolor); // Changes this drawable to use a single color instead of a gradient
            // A 45px radius gives the copy label rounded ends in the theme color.
            gd.setCornerRadius(45);
            tv_copy.setBackground(gd);
        }

        // Getting the rewards detail from reward list and displaying those in the user interface.
        if (getIntent() != null) {
            // Missing string extras leave these fields null; filter_position defaults to 0 and
            // is_push_received to false.
            rewardType = getIntent().getStringExtra("type");
            category = getIntent().getStringExtra("category");
            categoryType = getIntent().getStringExtra("category_type");
            isSearched = getIntent().getStringExtra("issearched");
            searchQuery = getIntent().getStringExtra("query");
            selectedItemJson = getIntent().getStringExtra("jsonobject_for_selected_item");
            rewardsSubCategory = getIntent().getStringExtra("rewards_sub_cateogry");
            filterPosition = getIntent().getIntExtra("filter_position", 0);
            isPushReceived = getIntent().getBooleanExtra("is_push_received", false);
        }

        backLayout = findViewById(R.id.back);
        codeText = findViewById(R.id.code);
        sharedDatabase.reload();
        descriptionLabel = findViewById(R.id.description);
        titleText = findViewById(R.id.gold_gym);
        backgroundImage = findViewById(R.id.image_background);
        descriptionWebView = findViewById(R.id.descriptionwebview);
        // JavaScript is enabled so scripts inside the description HTML can run when it is loaded
        // below.
        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        emailLabel = findViewById(R.id.email);
        // This view holds the "Redeemed on" text rather than an email.
        redeemedDateText = findViewById(R.id.email11);
        descriptionText = findViewById(R.id.description_textview);
        poweredByText = findViewById(R.id.powerdbySkor);

        Calendar c = Calendar.getInstance();
        // Locale.ENGLISH keeps digits and the literal "at" fixed regardless of device language,
        // producing text like "Redeemed on yyyy-MM-dd at HH:mm:ss" filled with the current time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 'at' HH:mm:ss", Locale.ENGLISH);

        rewardDescriptionText = findViewById(R.id.description_textview1);
        backLayout.setOnClickListener(view -> onBackClicked(RedeemedRewardzActivity.this));

        // The code has been read from the intent and displayed the same in the user interface.
        getIntent().getStringExtra("pk");
        // The reference extra is the code the user sees and copies.
        referenceCode = getIntent().getStringExtra("reference");
        description = getIntent().getStringExtra("description");
        // The description and redemptionType extras are dereferenced directly, so the launcher
        // must always supply both.
        description = description.trim();

        redemptionType = getIntent().getStringExtra("redemptionType");
        String date = String.format("%s %s", "Redeemed on", dateFormat.format(c.getTime()));
        redeemedDateText.setText(date);
        // The branch chosen by redemptionType decides which code views show; a type matching none
        // leaves the code text and web view as the layout defines them.
        if (redemptionType.equals("flash_password")) {
            String code = String.format("%s %s", "CODE ", referenceCode);
            codeText.setText(code);
            descriptionWebView.loadData(description, "text/html", "utf-8");
            descriptionWebView.setBackgroundColor(444444);
            descriptionWebView.getSettings().setDefaultFontSize(14);
        } else if (redemptionType.equals("flash")) {
            descriptionWebView.loadData(description, "text/html", "utf-8");
            descriptionWebView.setBackgroundColor(444444);
            descriptionWebView.getSettings().setDefaultFontSize(14);
            String code = String.format("%s %s", "CODE", referenceCode);
            codeText.setText(code);
        } else if (redemptionType.equals("e_voucher")) {
            // e_voucher hides the plain code line and instead shows "Your promo code <reference>"
            // in a selectable label with the copy button.
            codeText.setVisibility(View.GONE);
            poweredByText.setVisibility(View.GONE);

            descriptionLabel.setVisibility(View.VISIBLE);
            descriptionWebView.loadData(description, "text/html", "utf-8");
            descriptionWebView.setBackgroundColor(444444);
            descriptionWebView.getSettings().setDefaultFontSize(14);
            String promoCodeString = String.format("%s %s", "Your promo code", referenceCode);
            descriptionLabel.setText(promoCodeString);
            descriptionLabel.setTextIsSelectable(true);
            tv_copy.setVisibility(View.VISIBLE);
            String barcode = getIntent().getStringExtra("barcode");
            // A non-blank barcode extra is an image location handed to Glide; it swaps the promo
            // label and copy button for the barcode image and "CODE: <reference>". The barcode
            // extra is also dereferenced directly, so an e_voucher launch must include it.
            if (!barcode.trim().equals("")) {
                descriptionLabel.setVisibility(View.GONE);
                tv_copy.setVisibility(View.GONE);
                ivBarcode.setVisibility(View.VISIBLE);
                tv_barcode.setVisibility(View.VISIBLE);
                tv_code.setVisibility(View.VISIBLE);
                tv_code.setText(String.format("%s: %s", "CODE", referenceCode));
                Glide.with(this).asBitmap().load(barcode).into(ivBarcode);
            }
        } else if (redemptionType.equals("physical_voucher")) {
            descriptionWebView.loadData(description, "text/html", "utf-8");
            descriptionWebView.setBackgroundColor(444444);
            descriptionWebView.getSettings().setDefaultFontSize(14);
            // Physical vouchers show no code at all, only the description.
            codeText.setVisibility(View.GONE);
            poweredByText.setVisibility(View.GONE);
        } else if (redemptionType.equals("mobile_topup")) {
            // The top-up and physical delivery branches all show "CODE <reference>" above the
            // description.
            String codeString = String.format("%s %s", "CODE", referenceCode);
            codeText.setText(codeString);
            descriptionWebView.loadData(description, "text/html", "utf-8");
            descriptionWebView.setBackgroundColor(444444);
            descriptionWebView.getSettings().setDefaultFontSize(14);
        } else if (redemptionType.equals("electricity_topup")) {
            String codeString = String.format("%s %s", "CODE", referenceCode);
            codeText.setText(codeString);
            descriptionWebView.loadData(description, "text/html", "utf-8");
            descriptionWebView.setBackgroundColor(444444);
            descriptionWebView.getSettings().setDefaultFontSize(14);
        } else if (redemptionType.equals("data_topup")) {
            String code = String.format("%s %s", "CODE", referenceCode);
            codeText.setText(code);
            descriptionWebView.loadData(description, "text/html", "utf-8");
            descriptionWebView.setBackgroundColor(444444);
            descriptionWebView.getSettings().setDefaultFontSize(14);
        } else if (redemptionType.equals("physical_delivery")) {
            String code = String.format("%s %s", "CODE", referenceCode);
            codeText.setText(code);
            descriptionWebView.loadData(description, "text/html", "utf-8");
            descriptionWebView.setBackgroundColor(444444);
            descriptionWebView.getSettings().setDefaultFontSize(14);
        } else if (redemptionType.equals("qwikcilver") || redemptionType.equals("cash")) {
            codeText.setVisibility(View.GONE);
            poweredByText.setVisibility(View.GONE);
            descriptionLabel.setVisibility(View.GONE);
            descriptionLabel.setTextColor(Color.parseColor("#000000"));
            descriptionWebView.loadData(description, "text/html; charset=utf-8", "UTF-8");
            descriptionWebView.setBackgroundColor(444444);
            descriptionWebView.getSettings().setDefaultFontSize(14);
        }

        // The address also becomes the map marker's title in onMapReady.
        descriptionText.setText(getIntent().getStringExtra("address"));
        emailLabel.setText(getIntent().getStringExtra("email"));
        // Typeface.createFromAsset throws a RuntimeException if the font file is absent from
        // assets, which would stop onCreate here.
        descriptionText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "appfont/RobotoCondensed-Regular.ttf"));
        emailLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is read from the intent again at click time rather than from the
                // label.
                String addresses = getIntent().getStringExtra("email");
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{addresses});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "subject of email");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "body of email");
                emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.intent_message));

                // Without any app able to handle mailto, createChooser's launch throws
                // ActivityNotFoundException, which becomes an error alert instead of a crash.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail...."));
                } catch (android.content.ActivityNotFoundException ex) {
                    AppController.getInstance().showAlertMessageWithDuration(
                            RedeemedRewardzActivity.this, true, getString(R.string.error),
                            getString(R.string.no_email_client_installed));
                }
            }
        });

        // The map request, title, reward description and image share one try, so if the map lookup
        // throws, the lines after it are skipped and the error is only logged.
        try {
            // On a fresh create googleMap is null, so the map is always requested; onMapReady
            // arrives later on the main thread.
            if (googleMap == null) {
                // Try to obtain the map from the MapFragment.
                ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
            }
            titleText.setText(getIntent().getStringExtra("title"));
            rewardDescriptionText.setText(getIntent().getStringExtra("reward_description"));
            String image_url = getIntent().getStringExtra("image_url");

            Glide.with(getApplicationContext())
                    .load(image_url)
                    .into(backgroundImage);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A null or blank reference code makes the click do nothing.
        tv_copy.setOnClickListener(v -> {
            if (referenceCode != null && !referenceCode.trim().equals("")) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text ", referenceCode);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, R.string.code_copied_to_clipboard, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap map) {
        try {
            this.googleMap = map;
            double lat, lng;
            // -9999 is the default that marks a coordinate as absent; both must be present for a
            // marker, e.g. a latitude of 12.5 with no longitude extra leaves the map unmarked.
            lat = getIntent().getDoubleExtra("latitude", -9999);
            lng = getIntent().getDoubleExtra("longitude", -9999);
            if (lat != -9999 && lng != -9999) {
                LatLng latLng = new LatLng(lat, lng);
                // Calls on the map report remote failures as RuntimeRemoteException, which the
                // outer handler catches, so a map failure is only logged.
                // 1 is the normal map type
                map.setMapType(1);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title(getIntent().getStringExtra("address"));
                map.addMarker(markerOptions);

                LatLng latLng1 = new LatLng(lat, lng);
                // The camera jumps without animation to the marker at zoom level 14.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng1, 14.0F);
                map.moveCamera(cameraUpdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The list is started as a new activity with the same extras it originally passed, so it
     * reopens on the same type, category, search and filter position.
     */
    public final void returnToRewardList() {
        if (!isPushReceived) {
            Intent listIntent = new Intent(this, EligibleRewardzActivity.class);
            listIntent.putExtra("type", rewardType);
            listIntent.putExtra("category", category);
            listIntent.putExtra("category_type", categoryType);
            listIntent.putExtra("issearched", isSearched);
            listIntent.putExtra("query", searchQuery);
            listIntent.putExtra("jsonobject_for_selected_item", selectedItemJson);
            listIntent.putExtra("rewards_sub_cateogry", rewardsSubCategory);
            listIntent.putExtra("filter_position", filterPosition);
            startActivity(listIntent);
        }
        // Finishes in both cases, so this screen never stays on the back stack.
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back also routes through returnToRewardList.
        super.onBackPressed();
        returnToRewardList();
    }

    /**
     * Static entry point used by the back layout's click listener in onCreate.
     */
    public static void onBackClicked(RedeemedRewardzActivity activity) {
        activity.returnToRewardList();
    }
}
