/*
 * The gallery is requested once in onCreate, and the answer fills the grid. The same photos list
 * the adapter shows is handed to the download-all listener, so the dialog count and the files
 * downloaded match whatever the latest answer filled in. Downloads are queued with the system
 * service and carry on after the screen closes.
 */
package activity.event;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.DismissClickListener;
import unnamed.EventImage;
import unnamed.PhotoDownloadClickListener;
import unnamed.SeeAllAdapter;

import utils.AppController;
import utils.BaseActivity;

/**
 * Every photo of one event (its id comes as the "id" extra) in one grid, with "Download all":
 * after the user confirms, PhotoDownloadClickListener hands each photo to downloadImage, which
 * has the system's download manager save it to the app's pictures folder with a notification.
 */
public class SeeAllPhotoActivity extends BaseActivity implements RestCallback {

    public String eventId;
    /**
     * Filled in place by onSuccess; the dialog and the download listener hold this same list
     * object.
     */
    public ArrayList<EventImage> photos = new ArrayList<>();
    public RecyclerView photoGrid;
    public TextView downloadAllText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all_photos);
        eventId = getIntent().getStringExtra("id");
        photoGrid = findViewById(R.id.rvAllPhotos);
        // Three photos per row.
        photoGrid.setLayoutManager(new GridLayoutManager(this, 3));
        downloadAllText = findViewById(R.id.tvDownloadAll);
        findViewById(R.id.llBack).setOnClickListener(v -> finish());
        downloadAllText.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.download_all)
                .setMessage(getString(R.string.download_all_photos, photos.size()))
                .setNegativeButton(R.string.no, DismissClickListener.DISMISS)
                .setPositiveButton(R.string.yes, new PhotoDownloadClickListener(this, photos))
                .show());
        String url = AppController.getInstance().getBaseUrl() + "photo_galleries/api/event_gallery/" + eventId + "/";
        RestService.getInstance(this).getEventPhotos(AppController.getInstance().getHeaders(), url,
                new MyCallback<>(this, this, true, getString(R.string.loading_data), ApiRequest.RequestType.PHOTO_GALLERY));
    }

    /**
     * Queues one photo (its display URL, a path on the server) with the download manager, which
     * shows the download's progress and its end in a notification.
     */
    public static void downloadImage(SeeAllPhotoActivity activity, String imageUrl) {
        String base = AppController.getInstance().getSelectedUrl();
        // The base's last character is dropped before the path is appended, so a base ending in /
        // and a path starting with / join with a single slash.
        Uri uri = Uri.parse(base.substring(0, base.length() - 1) + imageUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(uri.getLastPathSegment())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_PICTURES, uri.getLastPathSegment());
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /** The gallery lists the users' photos, then the organizer's. */
    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        try {
            JSONObject gallery = new JSONObject(response.body().toString());
            // Cleared first so a repeated answer does not duplicate photos.
            photos.clear();
            for (String key : new String[]{"user_photos", "organizer_photos"}) {
                JSONArray list = gallery.getJSONArray(key);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject p = list.getJSONObject(i);
                    // image, pk, can_edit and caption fall back to "", 0 and false; a missing
                    // thumbnail_url, display_url, owner.full_name or title throws, and then the
                    // grid and button are never updated.
                    photos.add(new EventImage(p.optString("image"), p.getString("thumbnail_url"), p.getString("display_url"),
                            p.getJSONObject("owner").getString("full_name"), p.getString("title"), eventId,
                            p.optInt("pk"), p.optBoolean("can_edit"), p.optString("caption"), false));
                }
            }
            photoGrid.setAdapter(new SeeAllAdapter(this, photos));
            // Download all stays disabled when there are no photos.
            downloadAllText.setEnabled(!photos.isEmpty());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), t.getLocalizedMessage());
    }
}
