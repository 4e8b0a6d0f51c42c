/*
 * Declares the HTTP endpoints the app calls through Retrofit, which builds the implementation at
 * runtime from these annotations. Each method maps a verb and a relative path to a request
 * assembled from its parameters. Most methods take a header map that the caller fills for each
 * request; the rest pass explicit headers or none at all. Paths that start with a slash resolve
 * from the host root, and the others resolve under the base URL's path. The @Url methods accept a
 * full or relative URL, which is how paginated lists follow the next-page links their responses
 * carry. Call methods run once through execute or enqueue, while the Single, Observable and
 * Completable methods need an RxJava 2 call adapter and send the request on subscribe.
 */
package retrofit;

import io.reactivex.Completable;

import io.reactivex.Single;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import okhttp3.MultipartBody;

import okhttp3.RequestBody;

import activity.userprofile.EditProfile;
import activity.userprofile.OtpLogin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import unnamed.RedemptionListResponse;
import unnamed.BenefitTypeResponse;
import unnamed.ReceiptResponse;
import unnamed.CreatePollRequest;
import unnamed.BranchListResponse;
import unnamed.LedReceiptDetailsResponse;
import unnamed.RegisterRequest;
import unnamed.ResultPage;
import unnamed.AppreciationResponse;
import unnamed.LikesResponse;
import unnamed.ClappedUsersResponse;
import unnamed.UserSearchResponse;
import unnamed.LocationCheckIn;
import unnamed.Comment;
import unnamed.SecondaryPointsModelItem;
import unnamed.DashboardDataResponse;
import unnamed.CommentsListResponse;
import unnamed.CompanyListResponse;
import unnamed.NormalRewardsResponse;
import unnamed.RewardsResponse;
import unnamed.RewardsListResponse;
import unnamed.OrgByRegCodeResponse;
import unnamed.FeedDetailResponse;
import unnamed.OrgListResponse;
import unnamed.StepHistory;
import unnamed.P2PUserStrengthsResponse;
import unnamed.FeedsListResponse;
import unnamed.ExternalLoginRequest;
import unnamed.UsersListResponse;
import unnamed.DeliveryAddressRequest;
import unnamed.LikeOnCommentResponse;
import unnamed.DepartmentDetailsResponse;
import unnamed.AllReceiptsResponse;
import unnamed.Address;
import unnamed.DeptByOrgResponse;
import unnamed.AvailableCreditResponse;
import unnamed.FeedResponse;
import unnamed.AddressesListResponse;
import unnamed.EndorseStrengthRequest;
import unnamed.BenefitCategoryResponse;
import unnamed.ProfileResponse;
import unnamed.ExternalLoginExperianRequest;
import unnamed.BenefitTypeResponse2;
import unnamed.TenorGifResponse;
import unnamed.ReceiptResponse2;
import unnamed.FbReceiptDetailResponse;
import unnamed.ReceiptsResponse;
import unnamed.ReceiptDetailResponse;
import unnamed.AppreciationFeedResponse;
import unnamed.BenefitCategory;
import unnamed.BrandCategoryResponse;
import unnamed.CategoriesResponse;
import unnamed.FeedUserSearchModel;
import unnamed.BenefitDependentResponse;
import unnamed.MessageAttachment;
import unnamed.ProfileData;
import unnamed.HodDepartmentsResponse;
import unnamed.RedeemRequest;
import unnamed.RedemptionDetailModel;

/**
 * Headers, path values, query values and body parts are placed by their annotations, not by
 * parameter order, so reordering parameters changes only the call sites.
 */
public interface RestInterface {



    /**
     * Shares its endpoint with externalLoginExperian below. The two differ only in the body type
     * handed to the configured converter, so the server receives whatever fields each request
     * class serialises to.
     */
    @POST("profiles/api/external-token-auth/")
    Call<String> externalLogin(@HeaderMap Map<String, String> headers,
                               @Body ExternalLoginRequest data);

    @POST("profiles/api/external-token-auth/")
    Call<String> externalLoginExperian(@HeaderMap Map<String, String> headers,
                                       @Body ExternalLoginExperianRequest data);

    @GET("/redemptions/api/redemptions/yearly/")
    Call<RedemptionListResponse> getMyRedemption(@HeaderMap Map<String, String> headers,
                                                 @Query("date") String date);

    @GET("profiles/api/layer_user/")
    Call<String> getChatUsers(@HeaderMap Map<String, String> headers);

    /**
     * Each map entry is form-encoded into the body as key=value. The parameter is typed HashMap,
     * so callers must pass a HashMap rather than any Map.
     */
    @FormUrlEncoded
    @POST("profiles/api/layer/")
    Call<String> respondToChallenge(@HeaderMap Map<String, String> headers,
                                    @FieldMap HashMap<String, String> params);

    /**
     * Integer values are turned into their decimal text before form encoding, so an entry holding
     * 7 is sent as key=7.
     */
    @FormUrlEncoded
    @POST("profiles/api/layer/group/")
    Call<String> joinEventChatRoom(@HeaderMap Map<String, String> headers,
                                   @FieldMap HashMap<String, Integer> params);

    @GET("/rewards/api/browse_reward_categories/")
    Call<NormalRewardsResponse> getNormalRewards(@HeaderMap Map<String, String> headers);

    @GET("/rewards/api/specialdeals/")
    Call<RewardsResponse> getSpecialDeals(@HeaderMap Map<String, String> headers);

    @GET("profiles/api/leaderboard/")
    Call<String> getLeaderboard(@HeaderMap Map<String, String> headers);

    @GET
    Call<RedemptionListResponse> getFilteredRedemptionList(@HeaderMap Map<String, String> headers,
                                                           @Url String nextPageUrl);

    /**
     * A list query value repeats the parameter name. Category "a", sub_category ["x","y"] and a
     * null sort produce rewards/api/rewards/?category=a&sub_category=x&sub_category=y, with the
     * null sort dropped.
     */
    @GET("rewards/api/rewards/")
    Call<RewardsListResponse> getRewardsList(@HeaderMap Map<String, String> headers,
                                             @Query("category") String category,
                                             @Query("sub_category") List<String> sub_category,
                                             @Query("sort") String sort_order);

    /**
     * Takes the same filters as getRewardsList plus the q keyword. Its leading slash roots it at
     * the host, so the two resolve to different URLs whenever the base URL has a path.
     */
    @GET("/rewards/api/rewards/")
    Call<RewardsListResponse> getSearchedRewardsList(@HeaderMap Map<String, String> headers,
                                                     @Query("q") String keyword,
                                                     @Query("category") String category,
                                                     @Query("sub_category") List<String> sub_category,
                                                     @Query("sort") String sort_order);

    /**
     * No path is declared, so the URL must be complete or relative to the base URL. The body comes
     * back as a String rather than a decoded model.
     */
    @GET
    Call<String> getRewardDetail(@HeaderMap Map<String, String> headers,
                                 @Url String nextPageUrl);

    /**
     * Posts the redeem request as the converter-serialised body; the reply is returned as text in
     * a String.
     */
    @POST("redemptions/api/redemptions/")
    Call<String> redeemReward(@HeaderMap Map<String, String> headers,
                              @Body RedeemRequest data);

    /**
     * Decodes into the same RewardsListResponse as getRewardsList, so a list's next link can be
     * fed straight back into this call.
     */
    @GET
    Call<RewardsListResponse> getNextPageListOfRewards(@HeaderMap Map<String, String> headers,
                                                       @Url String next);


    @GET
    Call<String> getHistoryDetails(@HeaderMap Map<String, String> headers,
                                   @Url String next);

    @GET
    Call<String> getNextPageHistory(@HeaderMap Map<String, String> headers,
                                    @Url String next);

    /**
     * Shares its response model with getSearchedRewardsList, so a search result's next link can be
     * followed here without changing the parsing.
     */
    @GET
    Call<RewardsListResponse> getNextPageSearchResults(@HeaderMap Map<String, String> headers,
                                                       @Url String nextPage);

    @GET
    Call<String> getNearByRewards(@HeaderMap Map<String, String> headers,
                                  @Url String nextPageUrl);

    /**
     * An int pk is always substituted into the path. For example, pk 5 gives
     * /rewards/api/specialdeals/5, with no trailing slash.
     */
    @GET("/rewards/api/specialdeals/{pk}")
    Call<RewardsListResponse> getListOfSpecialDeals(@HeaderMap Map<String, String> headers,
                                                    @Path("pk") int pk);


    /**
     * A null category drops the filter, and the request then goes to the bare categories path.
     */
    @GET("/rewards/api/categories/")
    Call<String> getRewardSubcategories(@HeaderMap Map<String, String> headers,
                                        @Query("category") String category);

    /**
     * A primitive int query value is always sent, so user_id 0 goes out as user_id=0 rather than
     * being omitted.
     */
    @GET("profiles/api/dependent/")
    Call<BenefitDependentResponse> getBenefitDependent(@HeaderMap Map<String, String> headers,
                                                       @Query("user_id") int user_id);

    /**
     * Both filters go into the query string. A category of 3 and a date text d give
     * ?benefit_category=3&receipt_date=d, and a null date drops only receipt_date.
     */
    @GET("/benefits/api/benefit_plan/")
    Call<BenefitTypeResponse> getBenefitType(@HeaderMap Map<String, String> headers,
                                             @Query("benefit_category") int benefit_cateogry,
                                             @Query("receipt_date") String date);

    /**
     * Expects the reply to be a bare JSON list. Its hyphenated benefit-category path differs from
     * the benefit_category path used by getPruBenefitCategory.
     */
    @GET("/benefits/api/benefit-category/")
    Call<List<BenefitCategory>> getBenefitCategory(@HeaderMap Map<String, String> headers);

    /**
     * Multipart request: each PartMap entry becomes a part named by its key, carrying that
     * RequestBody's content and media type. The file part keeps the name and filename the caller
     * built into the MultipartBody.Part, and a null file part is left out of the body.
     */
    @Multipart
    @POST("profiles/api/receipts/")
    Call<Object> uploadReceipts(@HeaderMap Map<String, String> headers,
                                @PartMap Map<String, RequestBody> params,
                                @Part MultipartBody.Part uploaded_file);

    /**
     * Sends the receipt fields and items as named parts, plus one single file part and a list of
     * file parts. A null argument omits that part, so the same call covers one attachment or
     * several.
     */
    @Multipart
    @POST("/profiles/api/multiple_receipts/")
    Call<Object> uploadLedReceipts(@HeaderMap Map<String, String> headers,
                                   @Part("receipt_number") RequestBody receipt_number,
                                   @Part("date_of_receipt") RequestBody date_of_receipt,
                                   @Part("uploader_remarks") RequestBody uploader_remarks,
                                   @Part MultipartBody.Part uploaded_file,
                                   @Part("items") RequestBody items, @Part List<MultipartBody.Part> uploaded_file_multiple);

    /**
     * Shares its endpoint with uploadPruReceipts, but this variant sends only one file part.
     */
    @Multipart
    @POST("/profiles/api/benefit_receipts/")
    Call<Object> uploadFBReceipts(@HeaderMap Map<String, String> headers,
                                  @PartMap Map<String, RequestBody> params,
                                  @Part MultipartBody.Part uploaded_file);

    /**
     * Posts to the same endpoint as uploadFBReceipts and appends the list of file parts after the
     * single file part.
     */
    @Multipart
    @POST("/profiles/api/benefit_receipts/")
    Call<Object> uploadPruReceipts(@HeaderMap Map<String, String> headers,
                                   @PartMap Map<String, RequestBody> params,
                                   @Part MultipartBody.Part uploaded_file,
                                   @Part List<MultipartBody.Part> uploaded_file_multiple);

    @GET("services/api/connect/")
    Call<String> checkConnectedService(@HeaderMap Map<String, String> headers);

    /**
     * The service name is URL-encoded into one path segment, so a slash or space in it is escaped
     * rather than adding segments.
     */
    @GET("services/api/disconnect/{serviceName}/")
    Call<String> disconnectService(@HeaderMap Map<String, String> headers,
                                   @Path("serviceName") String serviceName);

    /**
     * Here the URL comes before the header map. Retrofit reads the annotations, not positions, so
     * only call sites depend on this order.
     */
    @GET
    Call<ReceiptResponse> getLedReceipts(@Url String url, @HeaderMap Map<String, String> headers);

    @GET
    Call<ReceiptResponse2> getFBReceipts(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * Has no leading slash, unlike the /profiles/api/benefit_receipts/ upload path, so it resolves
     * under the base URL's path. A pk of 8 gives profiles/api/benefit_receipts/8.
     */
    @GET("profiles/api/benefit_receipts/{pk}")
    Call<FbReceiptDetailResponse> getFBReceiptDetail(@HeaderMap Map<String, String> headers,
                                                     @Path("pk") int pk);

    @GET
    Call<AllReceiptsResponse> getPruReceipts(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * A boolean query is sent as its text, for example ?for_org_self=true.
     */
    @GET("benefits/api/benefit_category/")
    Call<BenefitCategoryResponse> getPruBenefitCategory(@HeaderMap Map<String, String> headers,
                                                        @Query("for_org_self") boolean for_org_self);

    @GET("benefits/api/benefit_option/")
    Call<BenefitTypeResponse2> getPruBenefitType(@HeaderMap Map<String, String> headers,
                                                 @Query("benefit_category_new") int benefit_category_new,
                                                 @Query("for_user") boolean for_user);

    /**
     * A null frequency is left out, whereas benefit_category is an int and is always sent.
     */
    @GET("benefits/api/benefit-credit/")
    Call<AvailableCreditResponse> getAvailableCreditFor(@HeaderMap Map<String, String> headers,
                                                        @Query("benefit_category") int benefit_category,
                                                        @Query("frequency") String frequency);

    @GET
    Call<String> getGreetings(@HeaderMap Map<String, String> headers,
                              @Url String next);

    @GET("facilities/api/categories/")
    Call<String> getFacilityCategories(@HeaderMap Map<String, String> headers);

    @GET
    Call<String> getFacilitiesByCategory(@HeaderMap Map<String, String> headers,
                                         @Url String next);

    /**
     * The String pk is URL-encoded into the path. The leading slash roots the path at the host,
     * and there is no trailing slash after pk.
     */
    @GET("/facilities/api/facilities/{pk}")
    Call<String> getFacilityDetails(@HeaderMap Map<String, String> headers,
                                    @Path("pk") String pk);

    /**
     * Posts the StepHistory object as a body serialised by the configured converter.
     */
    @POST("services/api/activities/steps/")
    Call<String> postSteps(@HeaderMap Map<String, String> headers,
                           @Body StepHistory stepHistory);

    @FormUrlEncoded
    @POST("facilities/api/checkin/")
    Call<String> checkIntoFacility(@HeaderMap Map<String, String> headers,
                                   @FieldMap Map<String, String> param);

    /**
     * Unlike checkIntoFacility, the reply here is decoded into a LocationCheckIn model rather than
     * returned as text.
     */
    @FormUrlEncoded
    @POST("/profiles/api/location_based_check_in/")
    Call<LocationCheckIn> locationCheckIn(@HeaderMap Map<String, String> headers,
                                          @FieldMap HashMap<String, String> param);

    /**
     * Same endpoint as getLeaderboard plus a filter value. Because filter is an int, it is always
     * present, including when it is 0.
     */
    @GET("profiles/api/leaderboard/")
    Call<String> getFilteredLeaderboard(@HeaderMap Map<String, String> headers,
                                        @Query("filter") int filter);

    @GET
    Call<String> getAnnouncements(@HeaderMap Map<String, String> headers,
                                  @Url String nextPageUrl);

    @FormUrlEncoded
    @POST("push_notifications/api/gcm/")
    Call<String> registerGCM(@HeaderMap Map<String, String> headers,
                             @FieldMap Map<String, String> param);

    /**
     * A PUT with no body parameter, so Retrofit sends an empty body. An id of "9" gives
     * push_notifications/api/notifications/9/mark_read/.
     */
    @PUT("push_notifications/api/notifications/{pk}/mark_read/")
    Call<String> markNotificationAsRead(@HeaderMap Map<String, String> headers,
                                        @Path("pk") String id);

    @DELETE("push_notifications/api/notifications/{pk}/")
    Call<String> deleteNotification(@HeaderMap Map<String, String> headers,
                                    @Path("pk") String id);

    @GET
    Call<String> getNotifications(@HeaderMap Map<String, String> headers,
                                  @Url String url);

    /**
     * Clears every notification with a GET to a delete_all path, so no body is sent.
     */
    @GET("/push_notifications/api/notifications/delete_all/")
    Call<String> deleteAllNotification(@HeaderMap Map<String, String> headers);

    /**
     * Takes USER-AGENT and Accept-Language as explicit headers instead of a header map, alongside
     * the form fields. A null header value leaves that header off.
     */
    @FormUrlEncoded
    @POST("profiles/api/token-auth/")
    Call<String> login(@Header("USER-AGENT") String userAgent,
                       @Header("Accept-Language") String language,
                       @FieldMap Map<String, String> param);

    @GET("/profiles/api/logout")
    Call<String> logoutUser(@HeaderMap Map<String, String> headers);

    @GET("push_notifications/api/badge_counter/")
    Call<String> getNotificationCount(@HeaderMap Map<String, String> headers);

    @GET
    Call<String> getEvents(@HeaderMap Map<String, String> headers,
                           @Url String url);

    @GET
    Call<String> getEventDetails(@HeaderMap Map<String, String> headers,
                                 @Url String url);

    /**
     * Form POST to a caller-supplied URL; the param map becomes the encoded body.
     */
    @FormUrlEncoded
    @POST
    Call<String> rsvpEvent(@HeaderMap Map<String, String> headers,
                           @Url String url,
                           @FieldMap HashMap<String, String> param);

    /**
     * The fixed query is part of the relative URL, and the id replaces only the path segment. An
     * id of "42" gives profiles/api/users/42/?affiliated=1.
     */
    @GET("profiles/api/users/{pk}/?affiliated=1")
    Call<ProfileResponse> getUserProfile(@HeaderMap Map<String, String> headers,
                                         @Path("pk") String id);

    /**
     * Sends appreciation as a bare key with no value, whereas getOrgList sends appreciation=1, so
     * the two query strings differ.
     */
    @GET("profiles/api/organizations/?affiliated=1&appreciation")
    Call<String> getOrganization(@HeaderMap Map<String, String> headers);

    @GET("profiles/api/organizations/{pk}/?affiliated=1&appreciation")
    Call<String> getDepartmentsOfOrg(@HeaderMap Map<String, String> headers,
                                     @Path("pk") String id);

    @GET("profiles/api/departments/")
    Call<String> getDepartments(@HeaderMap Map<String, String> headers);

    /**
     * Form-encoded PUT: the int id fills the path and the params map becomes the body.
     */
    @FormUrlEncoded
    @PUT("profiles/api/physical_address/{id}/")
    Call<Address> editAddress(@HeaderMap Map<String, String> headers,
                              @Path("id") int id,
                              @FieldMap HashMap<String, String> params);

    @GET("profiles/api/physical_address/")
    Call<AddressesListResponse> getAddressesList(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("profiles/api/physical_address/")
    Call<Address> saveAddress(@HeaderMap Map<String, String> headers,
                              @FieldMap HashMap<String, String> params);

    /**
     * POST with no body parameter, so an empty body is sent. The reply is decoded as the updated
     * Address.
     */
    @POST("/profiles/api/physical_address/{id}/mark_default/")
    Call<Address> makeDefaultAddress(@HeaderMap Map<String, String> headers,
                                     @Path("id") int id);


    /**
     * Deletion goes through a POST to a delete/ sub-path with an empty body, not through the
     * DELETE verb.
     */
    @POST("/profiles/api/physical_address/{id}/delete/")
    Call<String> deleteAddress(@HeaderMap Map<String, String> headers,
                               @Path("id") int id);

    /**
     * PUTs the delivery address to the current-user resource. editProfile and editProfileWithImage
     * use the same path with other body shapes.
     */
    @PUT("profiles/api/users/current/")
    Call<String> inputDeliveryAddress(@HeaderMap Map<String, String> headers, @Body DeliveryAddressRequest.DeliveryAddress data);

    /**
     * Takes no header map, so the request carries no per-call headers.
     */
    @GET
    Call<String> getWorkID(@Url String url);

    /**
     * Multipart POST to a caller-supplied URL: one part per map entry plus the file part, and a
     * null file is omitted.
     */
    @Multipart
    @POST
    Call<String> addPhotoToEvent(@HeaderMap Map<String, String> header,
                                 @Url String url,
                                 @PartMap Map<String, RequestBody> param,
                                 @Part MultipartBody.Part file);


    /**
     * Overloaded with the ProfileRequest version below. Java picks the variant by argument type,
     * which also decides between a multipart body and a converter-serialised one.
     */
    @Multipart
    @PUT("profiles/api/users/current/")
    Call<String> editProfile(@HeaderMap Map<String, String> headers,
                             @PartMap Map<String, RequestBody> data);

    @PUT("profiles/api/users/current/")
    Call<String> editProfile(@HeaderMap Map<String, String> headers,
                             @Body EditProfile.ProfileRequest data);

    @GET
    Call<String> getEventPhotos(@HeaderMap Map<String, String> headers,
                                @Url String nextPage);

    /**
     * Deletes whatever resource the given URL names; the reply text comes back as a String.
     */
    @DELETE
    Call<String> deletePhoto(@HeaderMap Map<String, String> headers,
                             @Url String photoURL);

    @FormUrlEncoded
    @POST("profiles/api/users/reset_password/")
    Call<String> resetPassword(@HeaderMap Map<String, String> headers,
                               @FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("profiles/api/users/current/set_password/")
    Call<String> changePassword(@HeaderMap Map<String, String> headers,
                                @FieldMap Map<String, String> param);

    @GET("profiles/api/customersupport/")
    Call<String> getCustomerSupport(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("messages/api/send/")
    Call<String> referral(@HeaderMap Map<String, String> headers,
                          @FieldMap Map<String, String> param);

    /**
     * Takes only a user-agent header and an OtpRequest body. verifyOTP below uses the same shape
     * against the confirm path.
     */
    @POST("profiles/api/twofa_resend/")
    Call<String> resendOTP( @Header("USER-AGENT") String userAgent,
                            @Body OtpLogin.OtpRequest nonce);

    @POST("profiles/api/twofa_confirm_mobile/")
    Call<String> verifyOTP( @Header("USER-AGENT") String userAgent,
                            @Body OtpLogin.OtpRequest nonce);

    /**
     * Overloaded by parameter list. This form sends only the file part, while the next one also
     * sends a map of named text parts.
     */
    @Multipart
    @PUT("profiles/api/users/current/")
    Call<String> editProfileWithImage(@HeaderMap Map<String, String> headers,@Part MultipartBody.Part file);

    @Multipart
    @PUT("profiles/api/users/current/")
    Call<String> editProfileWithImage(@HeaderMap Map<String, String> headers,
                             @PartMap Map<String, RequestBody> data,
                                      @Part MultipartBody.Part file);

    /**
     * Form-encoded PUT to a caller-supplied URL, so the same method can edit any caption resource
     * the caller points at.
     */
    @FormUrlEncoded
    @PUT
    Call<String> editCaption(@HeaderMap Map<String, String> headers,
                             @Url String url,
                             @FieldMap HashMap<String, String> param);


    /**
     * The int fills {pk} with no trailing slash added, so 12 gives profiles/api/receipts/12.
     */
    @GET("profiles/api/receipts/{pk}")
    Call<ReceiptDetailResponse> getReceiptDetail(@HeaderMap Map<String, String> headers,
                                                 @Path("pk") int reimburse_no);

    /**
     * Queries the receipts list root filtered by parent and user. Both are ints and are always
     * sent.
     */
    @GET("profiles/api/receipts/")
    Call<LedReceiptDetailsResponse> getLedReceiptDetail(@HeaderMap Map<String,String> headers, @Query("parent") int parent, @Query("user") int user);

    @GET("events/api/whats_on")
    Call<String> whatsHappening(@HeaderMap Map<String, String> headers);

    @GET("events/api/dashboard_data/")
    Call<DashboardDataResponse> getDashboardData(@HeaderMap Map<String, String> headers);

    @GET("finance/api/transactions/point_categories/")
    Call<String> getPointsSummaryByPeriod(@HeaderMap Map<String, String> headers, @Query("period") String period);

    @GET("finance/api/point_categories/")
    Call<String> getPointCategories(@HeaderMap Map<String, String> headers);

    /**
     * Shares its path with getHistoryByCategoryAndYear, which adds only a category filter; a null
     * date drops the date filter.
     */
    @GET("finance/api/transactions/yearly/")
    Call<String> getHistoryByYear(@HeaderMap Map<String, String> headers,
                                  @Query("date") String date);

    @GET("finance/api/transactions/yearly/")
    Call<String> getHistoryByCategoryAndYear(@HeaderMap Map<String, String> headers,
                                             @Query("category") String category,
                                             @Query("date") String date);

    @GET("finance/api/transactions/points_summary/")
    Call<String> getTotalPointsSummary(@HeaderMap Map<String, String> headers);

    @GET("finance/api/appreciations/")
    Call<String> getAppreciateMessages(@HeaderMap Map<String, String> headers,
                                       @Query("user") int userId,
                                       @Query("strength") int strength);

    @GET
    Call<String> getAppreciateMessages(@HeaderMap Map<String, String> headers,
                                       @Url String nextPgaeUrl);

    @GET("/profiles/api/user_strengths/")
    Call<String> getAppreciateStrengths(@HeaderMap Map<String, String> headers);


    /**
     * Returns the raw ResponseBody without model conversion, so the caller reads the reply itself.
     */
    @POST("profiles/api/strength_recognition/")
    Call<ResponseBody> endorseStrength(@HeaderMap Map<String, String> headers,
                                       @Body EndorseStrengthRequest data);

    @GET("/profiles/api/recognition-feed/")
    Call<AppreciationFeedResponse> getAppreciationFeeds(@HeaderMap Map<String, String> headers);

    @GET("/profiles/api/recognition-feed/")
    Call<AppreciationFeedResponse> getAppreciationFeedsByStrength(@HeaderMap Map<String, String> headers,
                                                                  @Query("strength_category") String strength_category);

    /**
     * Each argument is an optional filter, and any null value drops that parameter. Passing only
     * start and end filters by date range alone.
     */
    @GET("/profiles/api/recognition-feed/")
    Call<AppreciationFeedResponse> getAppreciationFilters(@HeaderMap Map<String, String> headers,
                                                          @Query("strength_category") String strength_category,
                                                          @Query("organizations") String organizations,
                                                          @Query("feed_type") String feed_type,
                                                          @Query("type") String type,
                                                          @Query("start") String start,
                                                          @Query("end") String end);

    /**
     * The appreciator's pk goes out as the user query parameter and is always present; a null type
     * is dropped.
     */
    @GET("/profiles/api/recognition-feed/")
    Call<AppreciationFeedResponse> getAppreciationMessagesByAppreciator(@HeaderMap Map<String, String> headers,
                                                                        @Query("user") int pk,
                                                                        @Query("type") String type);

    @GET
    Call<AppreciationFeedResponse> getNextPageFeeds(@HeaderMap Map<String, String> headers,
                                                    @Url String nextPgaeUrl);

    @GET("/profiles/api/recognitions/")
    Call<CategoriesResponse> getRecognitionCategory(@HeaderMap Map<String, String> headers);

    /**
     * Returns a Call, while autocompleteSearchUser below sends the same request as an Observable
     * that issues it again on each subscription.
     */
    @GET("/profiles/api/users_light")
    Call<UserSearchResponse> searchUser(@HeaderMap Map<String, String> headers,
                                        @Query("search") String name, @Query("limit") int countLimit);

    @GET("/profiles/api/users_light")
    Observable<UserSearchResponse> autocompleteSearchUser(@HeaderMap Map<String, String> headers,
                                                          @Query("search") String name, @Query("limit") int countLimit);

    /**
     * POST with no body parameter, so an empty body is sent. The reply is decoded as a single
     * AppreciationItem.
     */
    @POST("/profiles/api/recognition-feed/{feedPK}/like_toggle/")
    Call<AppreciationFeedResponse.AppreciationItem> likeToggleAppreciateFeed(@HeaderMap Map<String, String> headers,
                                                                             @Path("feedPK") int pk);

    /**
     * Fetches the feed item itself at recognition-feed/{feedPK} and decodes it as LikesResponse.
     */
    @GET("/profiles/api/recognition-feed/{feedPK}")
    Call<LikesResponse> getLikesList(@HeaderMap Map<String, String> headers,
                                     @Path("feedPK") int pk);

    @GET("/profiles/api/recognition-heros/")
    Call<ProfileData> getRecognitionHeroData(@HeaderMap Map<String, String> headers,
                                             @Query("type") String type);

    /**
     * Sends the user's pk in the search parameter, not in a user parameter.
     */
    @GET("/profiles/api/recognition-feed/")
    Observable<AppreciationFeedResponse> getFeedByUserPK(@HeaderMap Map<String, String> headers,
                                                         @Query("search") int pk);

    @GET("/profiles/api/recognition-feed/")
    Observable<AppreciationFeedResponse> getFeedByOrgPK(@HeaderMap Map<String, String> headers,
                                                        @Query("organization") String orgPK);

    /**
     * Shares the organizations path with getOrgByRegCode and getCompanyList. Each one decodes into
     * its own model according to the query it sends.
     */
    @GET("profiles/api/organizations/?affiliated=1&appreciation=1")
    Call<OrgListResponse> getOrgList(@HeaderMap Map<String, String> headers);

    /**
     * The same organizations/{id} path also serves getBranchList, which maps the reply to
     * BranchListResponse instead.
     */
    @GET("profiles/api/organizations/{pk}")
    Call<DeptByOrgResponse> getDeptByOrgPK(@HeaderMap Map<String, String> headers,
                                           @Path("pk") int pk);

    @GET("profiles/api/organizations/")
    Call<OrgByRegCodeResponse> getOrgByRegCode(@HeaderMap Map<String, String> headers,
                                               @Query("signup_code") String signupCode);

    @GET("profiles/api/organizations/")
    Call<CompanyListResponse> getCompanyList(@HeaderMap Map<String, String> headers, @Query("parent") String parent);

    @GET("profiles/api/organizations/{orgID}")
    Call<BranchListResponse> getBranchList(@HeaderMap Map<String, String> headers, @Path("orgID") int orgID);

    /**
     * Each map entry becomes a query parameter with its integer value as text, so {a=1, b=2} gives
     * ?a=1&b=2 in the map's iteration order.
     */
    @GET("atsn/api/wbrs/")
    Call<DepartmentDetailsResponse> getDepartmentDetails(@HeaderMap Map<String, String> headers,
                                                         @QueryMap HashMap<String, Integer> queryMap);

    @GET
    Call<HodDepartmentsResponse> getHODDepartments(@HeaderMap Map<String, String> headers,
                                                   @Url String url);

    @GET
    Call<List<MessageAttachment>> getHODBarGraphData(@HeaderMap Map<String, String> headers,
                                                     @Url String url);

    @GET
    Call<UsersListResponse> getDepartmentUsers(@HeaderMap Map<String, String> headers,
                                               @Url String url);

    /**
     * Returns a Single that sends the request on subscribe and emits one FeedResponse or an error.
     */
    @POST("feeds/api/posts/create_poll/")
    Single<FeedResponse> doCreatePollCall(@HeaderMap Map<String, String> header,
                                          @Body CreatePollRequest reqBody);

    /**
     * title and description are named parts. The images list can hold any number of file parts,
     * and shared_with is sent as a part converted by the configured converter.
     */
    @Multipart
    @POST("feeds/api/posts/")
    Single<FeedResponse> doCreatePostCall(@HeaderMap Map<String, String> header,
                                          @Part("title") RequestBody title,
                                          @Part("description") RequestBody description,
                                          @Part List<MultipartBody.Part> images,
                                          @Part("shared_with") int shared_with
    );

    @POST("feeds/api/posts/{feedID}/appreciate/")
    Single<AppreciationResponse> doClapCall(@HeaderMap Map<String, String> header,
                                            @Path("feedID") int feedID);

    /**
     * feedID fills the path and page is always sent, so page 2 gives
     * feeds/api/posts/{id}/appreciated_by/?page=2.
     */
    @GET("feeds/api/posts/{feedID}/appreciated_by/")
    Single<ClappedUsersResponse> getClappedUsersList(@HeaderMap Map<String, String> header,
                                                     @Path("feedID") int feedID,
                                                     @Query("page") int page);

    @GET("feeds/api/posts/{feedID}/comments/")
    Observable<CommentsListResponse> getCommentsListObservable(@HeaderMap Map<String, String> header,
                                                               @Path("feedID") int feedID,
                                                               @Query("page") int page);

    /**
     * Follows a comments next link. It returns the same CommentsListResponse as
     * getCommentsListObservable, so pages can be appended directly.
     */
    @GET
    Single<CommentsListResponse> getMoreComments(@HeaderMap Map<String, String> header,
                                                 @Url String nextURL);

    /**
     * The Completable signals only completion or an error, and any response body is discarded.
     */
    @DELETE("feeds/api/posts/{feedID}/")
    Completable doDeleteFeedCall(@HeaderMap Map<String, String> header,
                                        @Path("feedID") int feedID);

    /**
     * The static Content-type header is added along with the header map. The scalars converter
     * sends the String body as it is, so it must already be JSON (RestService encodes the reason).
     */
    @Headers("Content-type: application/json")
    @POST("feeds/api/posts/{feedID}/flag/")
    Single<String> doReportAbuseCall(@HeaderMap Map<String, String> header,
                                     @Path("feedID") int feedID,
                                     @Body String reason);

    /**
     * The static header sets the JSON content type alongside the header map, and the caller builds
     * the RequestBody.
     */
    @Headers("Content-type: application/json")
    @POST("feeds/api/posts/{feedID}/comments/")
    Single<Comment> makeCommentOnPost(@HeaderMap Map<String, String> headers,
                                      @Path("feedID") int pk,
                                      @Body RequestBody reqBody);

    /** A comment's new text (FeedDetailActivity.updateComment: JSON {notes}). */
    @Headers("Content-type: application/json")
    @PUT("feeds/api/comments/{commentID}/")
    Single<Comment> updateComment(@HeaderMap Map<String, String> headers,
                                  @Path("commentID") int commentId,
                                  @Body String reqBody);

    /**
     * Posts the caller's vote text as the body under the JSON content type; the reply is the
     * updated FeedResponse.
     */
    @Headers("Content-type: application/json")
    @POST("feeds/api/posts/{pollID}/vote/")
    Single<FeedResponse> makeVoteOnPoll(@HeaderMap Map<String, String> headers,
                                        @Path("pollID") int pk,
                                        @Body String reqBody);

    /**
     * The int fills the comments/{...}/like/ segment, the position where updateComment places a
     * comment id. An empty body is sent.
     */
    @POST("feeds/api/comments/{feedID}/like/")
    Single<LikeOnCommentResponse> doLikeOnComment(@HeaderMap Map<String, String> headers,
                                                  @Path("feedID") int feedID);

    /**
     * FieldMap values are Objects, converted to their string form before form encoding.
     */
    @FormUrlEncoded
    @POST("feeds/api/posts/pinned_post/")
    Call<Object> pinPost(@HeaderMap Map<String, String> headers,
                         @FieldMap Map<String, Object> params);

    /**
     * Has no static content type, so the RequestBody's own media type is used.
     */
    @PUT("/redemptions/api/redemptions/{redemption_pk}/")
    Call<String> updateVoucherStatus(@HeaderMap Map<String, String> header,
                                     @Path("redemption_pk") int redemption_pk,
                                     @Body RequestBody requestBody);

    @GET("feeds/api/posts/{feedID}/")
    Single<FeedDetailResponse> getFeedDetails(@HeaderMap Map<String, String> headers,
                                              @Path("feedID") int pk);

    /**
     * Sends the same request as getFeedDetails but returns an Observable rather than a Single.
     */
    @GET("feeds/api/posts/{feedID}/")
    Observable<FeedDetailResponse> getFeedDetailObservable(@HeaderMap Map<String, String> headers,
                                                           @Path("feedID") int pk);

    /**
     * The int named pk is sent as the page query parameter.
     */
    @GET("feeds/api/posts/")
    Single<FeedsListResponse> getFeedsList(@HeaderMap Map<String, String> headers,
                                           @Query("page") int pk);

    /**
     * Multipart PUT: the new title, description and images go as parts, and deletedImageIDs is one
     * part converted by the configured converter.
     */
    @Multipart
    @PUT("feeds/api/posts/{feedID}/")
    Single<FeedResponse> doEditPostCall(@HeaderMap Map<String, String> headers,
                                        @Path("feedID") int feedID,
                                        @Part("title") RequestBody title,
                                        @Part("description") RequestBody description,
                                        @Part List<MultipartBody.Part> images,
                                        @Part("delete_image_ids") String deletedImageIDs
    );

    /**
     * POST with no body parameter to a caller-supplied URL, so an empty body is sent.
     */
    @POST
    Call<String> sendAuthCode(@HeaderMap Map<String, String> headers,
                              @Url String url);

    @GET("rewards/api/categories/")
    Call<String> getRewardCategories(@HeaderMap Map<String, String> headers,
                                     @Query("type") String type);

    /**
     * Overloaded with the form-encoded registerUser below. Passing a RegisterRequest selects this
     * JSON body, and passing a map selects form fields.
     */
    @Headers("Content-type: application/json")
    @POST("/profiles/api/register")
    Call<ResponseBody> registerUser(@HeaderMap Map<String, String> headers,
                                    @Body RegisterRequest input);

    /**
     * The String body is sent under the static JSON content type alongside the header map.
     */
    @Headers("Content-type: application/json")
    @POST("push_notifications/api/notifications/")
    Call<String> sendGreeting(@HeaderMap Map<String, String> headers,
                              @Body String worldID);

    @FormUrlEncoded
    @POST("/profiles/api/register")
    Call<ResponseBody> registerUser(@HeaderMap Map<String, String> headers,
                                    @FieldMap Map<String, String> param);

    /**
     * Takes no header map. The Single emits the raw ResponseBody, so image bytes are not run
     * through a model converter.
     */
    @GET
    Single<ResponseBody> downloadImage(@Url String url);

    /**
     * Also takes no header map. The full URL, query included, comes from the caller and is decoded
     * into TenorGifResponse.
     */
    @GET
    Single<TenorGifResponse> getGIFs(@Url String url);

    /**
     * An int redemption_pk of 3 gives /redemptions/api/redemptions/3/ from the host root.
     */
    @GET("/redemptions/api/redemptions/{redemption_pk}/")
    Call<RedemptionDetailModel> getRedemptionDetail(@HeaderMap Map<String, String> headers,
                                               @Path("redemption_pk") int redemption_pk);

    @GET
    Call<RedemptionListResponse> getNextPageRedemption(@HeaderMap Map<String, String> headers,
                                                       @Url String nextPageLink);

    @GET("/profiles/api/users/current/privacy_settings/")
    Call<String> getPrivacySettings(@HeaderMap Map<String, String> headers);

    /**
     * Boolean map values are form-encoded as true or false text.
     */
    @FormUrlEncoded
    @POST("/profiles/api/users/current/privacy_settings/")
    Call<String> setPrivacySettings(@HeaderMap Map<String, String> headers,
                                    @FieldMap Map<String, Boolean> privacySettings);

    @GET
    Call<ReceiptsResponse> getReceipts(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * Overloaded with the form-encoded version below. The multipart form adds file parts, and both
     * post to /messages/api/send/, which is the host-rooted twin of referral's path.
     */
    @Multipart
    @POST("/messages/api/send/")
    Call<String> referSomeone(@HeaderMap Map<String, String> headers,
                              @PartMap HashMap<String, RequestBody> params,
                              @Part List<MultipartBody.Part> files);

    @FormUrlEncoded
    @POST("/messages/api/send/")
    Call<String> referSomeone(@HeaderMap Map<String, String> headers,
                              @FieldMap HashMap<String, String> params);

    @GET("finance/api/secondary_points/")
    Call<List<SecondaryPointsModelItem>> getSecondaryPoints(@HeaderMap Map<String, String> headers);

    /**
     * Takes no header map. The form fields are posted to whatever URL the caller supplies.
     */
    @FormUrlEncoded
    @POST
    Call<String> postToWorkplace(@Url String url,
                                 @FieldMap Map<String, String> params);

    /**
     * brand_category is an int and is always sent, including when it is 0.
     */
    @GET("finance/api/sub_categories/")
    Call<ResultPage> getSubCategory(@HeaderMap Map<String, String> headers, @Query("brand_category") int categoryId);

    @GET("finance/api/brand_categories/ ")
    Call<List<BrandCategoryResponse>> getBrandCategory(@HeaderMap Map<String, String> headers);

    /**
     * Multipart PATCH to the receipt named by pk. The caller also supplies a _method part, and
     * null arguments leave their parts out.
     */
    @Multipart
    @PATCH("/profiles/api/multiple_receipts/{pk}/")
    Call<Object> updateLedReceipt(@HeaderMap Map<String, String> headers,
                                  @Part("receipt_number") RequestBody receipt_number,
                                  @Part("date_of_receipt") RequestBody date_of_receipt,
                                  @Part("uploader_remarks") RequestBody uploader_remarks,
                                  @Part MultipartBody.Part uploaded_file,
                                  @Part("items") RequestBody items,
                                  @Part List<MultipartBody.Part> uploaded_file_multiple,
                                  @Part("attachments_to_delete") RequestBody attachments_to_delete,
                                  @Part("items_to_delete") RequestBody items_to_delete,
                                  @Part("_method") RequestBody method, @Path("pk") int pk);

    @GET
    Call<UsersListResponse> getP2PUsersList(@HeaderMap Map<String, String> headers,
                                            @Url String url);

    /**
     * getP2PUserStrengthsFilter sends an identical request; only getP2PUserStrengthsFilterByOrg
     * adds a filter.
     */
    @GET("profiles/api/user_strengths/")
    Call<P2PUserStrengthsResponse> getP2PUserStrengths(@HeaderMap Map<String, String> headers);

    @GET("profiles/api/user_strengths/")
    Call<P2PUserStrengthsResponse> getP2PUserStrengthsFilter(@HeaderMap Map<String, String> headers);

    /**
     * A null org_id drops the organization filter, leaving the plain user_strengths request.
     */
    @GET("profiles/api/user_strengths/")
    Call<P2PUserStrengthsResponse> getP2PUserStrengthsFilterByOrg(@HeaderMap Map<String, String> headers,
                                                                  @Query("organization") String org_id);


    /**
     * Takes a fully built search URL, so any query terms must already be encoded into it.
     */
    @GET
    Call<UsersListResponse> searchP2PUsers(@HeaderMap Map<String, String> headers,
                                           @Url String url);


    /**
     * The Observable emits the decoded list of matches for the term query.
     */
    @GET("feeds/api/search_users/")
    Observable<List<FeedUserSearchModel>> searchUsers(@HeaderMap Map<String, String> headers,
                                                       @Query("term") String searchText);
}
