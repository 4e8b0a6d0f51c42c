package unnamed;

/**
 * Reply to a profile update sent without an image (EDIT_PROFILE_WOI). EditProfile parses the reply
 * into this class but reads none of it, so it maps no fields.
 */
public final class ProfileUpdateResponse {
}
