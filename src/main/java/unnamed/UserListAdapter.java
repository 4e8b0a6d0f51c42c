/*
 * RecyclerView adapter listing users, each with a checkbox for multiple selection. A row shows the
 * full name, or the email when both name parts are blank, plus a rounded profile picture and a
 * checkbox tinted gray or in the theme color. Check state is kept by user pk in a
 * SparseBooleanArray so it survives view recycling, and selectedUsers mirrors it. Every toggle
 * hands the whole selection to the listener. Binding the last row asks paginationListener for
 * more.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.widget.CompoundButtonCompat;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter { 
	/**
	 * Keyed by user pk; a missing key reads as unchecked.
	 */
	public SparseBooleanArray checkedStates;
	public Context context;
	/**
	 * SelectionListener declares no methods; the click handlers cast this field to
	 * UserSelectionListener, so it must implement that interface.
	 */
	public SelectionListener listener;
	public List<UsersListResponse.UserSummary> mUsers;
	/**
	 * Must be set before the last row binds, or binding throws NullPointerException.
	 */
	public OnLoadMoreListener paginationListener;
	/**
	 * Holds the same objects as mUsers; removal goes through List.remove, so it depends on equals.
	 */
	public List<UsersListResponse.UserSummary> selectedUsers;
	/**
	 * The checkbox tint shared by all rows; Color.parseColor throws IllegalArgumentException for
	 * an invalid themeColor.
	 */
	public ColorStateList checkColors;

	public UserListAdapter(Context con, List<UsersListResponse.UserSummary> users, String themeColor){
		this.context = con;
		this.mUsers = users;
		selectedUsers = new ArrayList<>();
		checkedStates = new SparseBooleanArray();
		// The minus sign means the state is absent, so the first entry matches unchecked boxes and
		// gets light gray, and checked boxes get the theme color.
		int[][] states = new int[][] {
				new int[] {-android.R.attr.state_checked}, // unchecked
				new int[] {android.R.attr.state_checked},  // checked
		};

		int[] colors = new int[] {
				Color.LTGRAY,
				Color.parseColor(themeColor),
		};
		checkColors = new ColorStateList(states, colors);
	}
	
	public static class UserViewHolder extends RecyclerView.ViewHolder {
		public TextView nameText;
		public ImageView profileImage;
		public AppCompatCheckBox checkMark;
		public ConstraintLayout parentLayout;

		public UserViewHolder(View itemView, ColorStateList checkColor) {
			super(itemView);
			nameText = itemView.findViewById(R.id.tvName);
			profileImage = itemView.findViewById(R.id.ivUserProfilePic);
			parentLayout = itemView.findViewById(R.id.parent_layout);
			checkMark = itemView.findViewById(R.id.checkMark);
			TextView departmentName = itemView.findViewById(R.id.tvDeptName);
            CompoundButtonCompat.setButtonTintList(checkMark, checkColor);
		}
	}
	
	@Override
	public int getItemCount() {
		return mUsers.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final UserViewHolder userViewHolder = (UserViewHolder) holder;
		// Fires each time the final row binds, including re-binds while scrolling, so the listener
		// can get the same position more than once.
		if(position==mUsers.size()-1){
			//fetch more users using pagination here
			paginationListener.onLoadMore(position);
		}
		final UsersListResponse.UserSummary user = mUsers.get(position);
		String name = "";
		// Both name parts must be non-null; whitespace-only values count as blank. Example: "  "
		// and "" show the email.
		if(user.firstName.trim().equalsIgnoreCase("") && user.lastName.trim().equalsIgnoreCase(""))
			name = user.email;
		else
			name = String.format("%s %s", user.firstName, user.lastName);
		userViewHolder.nameText.setText(name);
		RequestManager requestManager = Glide.with(context);
		StringBuilder builder = new StringBuilder();
		StringUtils.appendBaseUrl(builder);
		RequestBuilder<Drawable> requestBuilder = StringUtils.appendAndLoad(builder, user.profilePicUrl, requestManager);
		RequestOptions options = new RequestOptions();
		requestBuilder.apply(options.placeholder(R.mipmap.ic_launcher).transform(new RoundedCorners(8)))
			.into(userViewHolder.profileImage);

			// The checkbox is reset from checkedStates on every bind because a recycled view keeps
			// the previous row's state.
			if(!checkedStates.get(user.pk, false)){
				userViewHolder.checkMark.setChecked(false);
			}else{
				userViewHolder.checkMark.setChecked(true);
			}

        // A tap on the row and a tap on the checkbox run the same toggle.
        userViewHolder.parentLayout.setOnClickListener(v -> onItemClick(user, userViewHolder, position, v));
        userViewHolder.checkMark.setOnClickListener(v -> onCheckClick(user, userViewHolder, position, v));
	}

    /**
     * Toggles by pk. An unchecked user becomes checked and is added, and a checked one is cleared
     * and removed, so two taps leave the user unselected. setChecked then forces the box to match
     * the computed state.
     */
    public void onCheckClick(UsersListResponse.UserSummary user, UserViewHolder userViewHolder, int position, View view) {
        if (!checkedStates.get(user.pk, false)) {
            userViewHolder.checkMark.setChecked(true);
            checkedStates.put(user.pk, true);
            selectedUsers.add(mUsers.get(position));
        } else {
            userViewHolder.checkMark.setChecked(false);
            checkedStates.put(user.pk, false);
            selectedUsers.remove(mUsers.get(position));
        }
        ((UserSelectionListener) listener).onContactsSelected(selectedUsers);
    }

    /**
     * Same toggle as onCheckClick, reached by tapping anywhere on the row.
     */
    public void onItemClick(UsersListResponse.UserSummary user, UserViewHolder userViewHolder, int position, View view) {
        if (!checkedStates.get(user.pk, false)) {
            userViewHolder.checkMark.setChecked(true);
            checkedStates.put(user.pk, true);
            selectedUsers.add(mUsers.get(position));
        } else {
            userViewHolder.checkMark.setChecked(false);
            checkedStates.put(user.pk, false);
            selectedUsers.remove(mUsers.get(position));
        }
        ((UserSelectionListener) listener).onContactsSelected(selectedUsers);
    }

    /**
     * This clears the list given to the constructor, which is the same object the caller holds.
     * With clearState false, earlier selections stay, and those users show as checked again if
     * they come back with the same pk.
     */
    public void clearUsers(boolean clearState) {
        if (mUsers != null)
            mUsers.clear();
        if (checkedStates != null && clearState)
            checkedStates.clear();
        if(selectedUsers != null && clearState)
            selectedUsers.clear();
    }

    /**
     * Empty marker type; the adapter casts it to UserSelectionListener before use.
     */
    public interface SelectionListener{
    }
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot is false because RecyclerView adds the row view itself.
		View mContactView = inflater.inflate(R.layout.p2p_users_list_item,parent, false);
		return new UserViewHolder(mContactView, checkColors);
	}
}
