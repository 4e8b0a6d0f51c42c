/*
 * Wraps a Retrofit-generated RestInterface behind a lazily built singleton. Screens call one
 * method per backend endpoint and get results through a MyCallback or through an RxJava Single,
 * Observable or Completable. The constructor and changeApiBaseUrl each build an OkHttp client, a
 * Gson converter and a Retrofit instance, then store the generated interface in the static
 * restInterface field. Every wrapper reads that field at call time, so a base URL change reaches
 * all later calls. Most wrappers enqueue asynchronously, but registerGCMByFCMService, the receipt
 * uploads and updateLedReceipt execute on the calling thread. The Rx wrappers send nothing until
 * subscribed, and the feed ones fetch headers from AppController themselves instead of taking them
 * as a parameter.
 */
package retrofit;

import io.reactivex.Completable;

import io.reactivex.Observable;

import io.reactivex.Single;

import okhttp3.OkHttpClient;

import okhttp3.ResponseBody;

import okhttp3.MultipartBody;

import okhttp3.RequestBody;

import activity.userprofile.EditProfile;
import activity.userprofile.OtpLogin;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import unnamed.AddressesListResponse;
import unnamed.Address;
import unnamed.AppreciationFeedResponse;
import unnamed.AppreciationResponse;
import unnamed.AvailableCreditResponse;
import unnamed.BenefitCategory;
import unnamed.BenefitCategoryResponse;
import unnamed.BenefitDependentResponse;
import unnamed.BenefitTypeResponse;
import unnamed.BenefitTypeResponse2;
import unnamed.BranchListResponse;
import unnamed.BrandCategoryResponse;
import unnamed.CategoriesResponse;
import unnamed.ClappedUsersResponse;
import unnamed.Comment;
import unnamed.CommentsListResponse;
import unnamed.CompanyListResponse;
import unnamed.CreatePollRequest;
import unnamed.DashboardDataResponse;
import unnamed.DeliveryAddressRequest;
import unnamed.DepartmentDetailsResponse;
import unnamed.DeptByOrgResponse;
import unnamed.EndorseStrengthRequest;
import unnamed.ExternalLoginExperianRequest;
import unnamed.ExternalLoginRequest;
import unnamed.FbReceiptDetailResponse;
import unnamed.FeedDetailResponse;
import unnamed.FeedResponse;
import unnamed.FeedsListResponse;
import unnamed.HodDepartmentsResponse;
import unnamed.LedReceiptDetailsResponse;
import unnamed.LikeOnCommentResponse;
import unnamed.LikesResponse;
import unnamed.LocationCheckIn;
import unnamed.MessageAttachment;
import unnamed.NormalRewardsResponse;
import unnamed.OrgByRegCodeResponse;
import unnamed.OrgListResponse;
import unnamed.P2PUserStrengthsResponse;
import unnamed.ProfileData;
import unnamed.ProfileResponse;
import unnamed.AllReceiptsResponse;
import unnamed.RedeemRequest;
import unnamed.RedemptionDetailModel;
import unnamed.RedemptionListResponse;
import unnamed.ReceiptDetailResponse;
import unnamed.ReceiptResponse;
import unnamed.ReceiptResponse2;
import unnamed.ReceiptsResponse;
import unnamed.RegisterRequest;
import unnamed.ResultPage;
import unnamed.RewardsListResponse;
import unnamed.RewardsResponse;
import unnamed.FeedUserSearchModel;
import unnamed.SecondaryPointsModelItem;
import unnamed.StepHistory;
import unnamed.TenorGifResponse;
import unnamed.UserSearchResponse;
import unnamed.UsersListResponse;

import utils.AppController;

/**
 * All three fields are static and the instance methods touch only restInterface, so an instance
 * kept after destructor still sends through whichever interface was built most recently.
 */
public class RestService {
    /**
     * Generated endpoint proxy shared by every instance. The constructor and changeApiBaseUrl
     * replace it wholesale, and destructor leaves it set, so it stays usable until one of those
     * two rebuilds it.
     */
    public static RestInterface restInterface;
    /**
     * Singleton slot filled by getInstance. Clearing it through destructor makes the next
     * getInstance construct a fresh instance, which rereads the selected base URL and replaces
     * restInterface.
     */
    public static RestService restService;
    /**
     * Holds the context from the getInstance call that created the current instance; later calls
     * that pass a different context do not replace it.
     */
    public static Context mContext;

    /**
     * Builds the client stack from the URL currently selected in AppController. changeApiBaseUrl
     * stores its URL there before rebuilding, so a URL chosen at runtime survives a destructor and
     * getInstance cycle.
     */
    public RestService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read timeouts get the same 25-second value. A request waiting
        // longer than that fails into the callback's onFailure path rather than hanging.
        builder.connectTimeout(25L, TimeUnit.SECONDS);
        builder.readTimeout(25L, TimeUnit.SECONDS);

        GsonBuilder gsonConfig = new GsonBuilder();
        // Lenient mode lets Gson accept slightly malformed JSON, such as unquoted names or
        // single-quoted strings, instead of failing the conversion and reaching the callback's
        // onFailure.
        gsonConfig.setLenient();
        // Retrofit's builder rejects a base URL whose path does not end in a slash. The scalars
        // converter is registered before Gson, and Retrofit consults converters in registration
        // order, so String and primitive result types arrive as raw body text while model classes
        // are parsed by Gson.
        String baseUrl = AppController.getInstance().getSelectedUrl();
        System.out.println("REST SERVICE BASE URL : " + baseUrl);

        //Adding Retrofit settings
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonConfig.create()))
                .build();

        //Creating retrofit service | using that service it will perform operation
        restInterface = retrofit.create(RestInterface.class);
    }

    /**
     * Persists the new URL in AppController first, so a later destructor and getInstance rebuild
     * against the same URL. It then replaces restInterface in place without touching restService.
     * No timeouts are set on this client, so OkHttp's defaults apply instead of the constructor's
     * 25 seconds. Calls already created from the previous interface keep their old Retrofit
     * instance.
     */
    public static void changeApiBaseUrl(String newApiBaseUrl) {
        AppController.getInstance().setSelectedUrl(newApiBaseUrl);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        GsonBuilder gsonConfig = new GsonBuilder();
        // Turns off HTML escaping where the constructor turns on leniency, so the two paths do not
        // configure Gson identically.
        gsonConfig.disableHtmlEscaping();

        //Adding Retrofit settings
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(newApiBaseUrl)
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonConfig.create()))
                .build();


        // Each wrapper reads this static field when invoked, so this single assignment redirects
        // every later request, whichever RestService instance it goes through.
        restInterface = retrofit.create(RestInterface.class);
        System.out.println("CHANGED REST SERVICE BASE URL : " + newApiBaseUrl);
    }

    /**
     * Drops only the singleton reference. restInterface and mContext stay set, so wrappers on a
     * retained instance keep working until the next getInstance builds a replacement.
     */
    public static void destructor() {
        restService = null;
    }

    /**
     * Constructs on the first call, or on the first call after destructor, and records the context
     * only at that moment. Every other call returns the existing instance without looking at its
     * argument.
     */
    public static RestService getInstance(Context context) {
        if (restService == null) {
            mContext = context;

            // Constructing overwrites restInterface with one built from AppController's selected
            // URL, the 25-second timeouts and lenient Gson, which discards the client
            // configuration that changeApiBaseUrl had applied.
            restService = new RestService();
        }
        return restService;
    }

    /**
     * Returns a cold Single. The adapter from RxJava2CallAdapterFactory.create() performs the
     * request on the subscribing thread only when subscribed, so the caller chooses the thread
     * with subscribeOn.
     */
    public Single<ResponseBody> downloadImage(String url) {
        return restInterface.downloadImage(url);
    }

    /**
     * The first of two registerUser overloads sends the options map, and the one below sends a
     * typed RegisterRequest body. Both enqueue, and Retrofit delivers the callback on its callback
     * executor, which on Android is the main thread.
     */
    public void registerUser(Map<String, String> apikey, Map<String, String> options, MyCallback<ResponseBody> callback) {
        restInterface.registerUser(apikey, options).enqueue(callback);
    }

    public void endorseStrength(Map<String, String> apikey, EndorseStrengthRequest body, MyCallback<ResponseBody> callback) {
        restInterface.endorseStrength(apikey, body).enqueue(callback);
    }

    /**
     * Because the result type is String, the scalars converter handles it and the callback
     * receives the unparsed response text; the caller does any JSON parsing itself.
     */
    public void externalLogin(Map<String, String> apikey, ExternalLoginRequest body, MyCallback<String> callback) {
        restInterface.externalLogin(apikey, body).enqueue(callback);
    }

    public void externalLoginExperian(Map<String, String> apikey, ExternalLoginExperianRequest body, MyCallback<String> callback) {
        restInterface.externalLoginExperian(apikey, body).enqueue(callback);
    }

    /**
     * The address fields travel as a plain string map; Gson converts the reply into an Address
     * model.
     */
    public void saveAddress(Map<String, String> apiKey, HashMap<String, String> address, MyCallback<Address> callback) {
        restInterface.saveAddress(apiKey, address).enqueue(callback);
    }

    public void registerUser(Map<String, String> apikey, RegisterRequest body, MyCallback<ResponseBody> callback) {
        restInterface.registerUser(apikey, body).enqueue(callback);
    }

    /**
     * Takes the credentials before the header map, unlike most wrappers here, and forwards all
     * three in that same order.
     */
    public void login(String identity, String password, Map<String, String> apikey, MyCallback<String> callback) {
        restInterface.login(identity, password, apikey).enqueue(callback);
    }

    /**
     * Takes its target url from the caller rather than building one, and forwards it unchanged
     * with the OTP request body. getWorkID and resendOTP below follow the same shape and send no
     * header map.
     */
    public void verifyOTP(String url, OtpLogin.OtpRequest requestBody, MyCallback<String> callback) {
        restInterface.verifyOTP(url, requestBody).enqueue(callback);
    }

    public void getWorkID(String url, MyCallback<String> callback) {
        restInterface.getWorkID(url).enqueue(callback);
    }

    public void resendOTP(String url, OtpLogin.OtpRequest requestBody, MyCallback<String> callback) {
        restInterface.resendOTP(url, requestBody).enqueue(callback);
    }

    /**
     * Gson parses the reply into DashboardDataResponse, so a shape mismatch surfaces as onFailure
     * rather than as a partly filled object only where Gson cannot convert a field's type.
     */
    public void getDashboardData(Map<String, String> headers, MyCallback<DashboardDataResponse> callback) {
        restInterface.getDashboardData(headers).enqueue(callback);
    }

    public void getAppreciateStrengths(Map<String, String> headers, MyCallback<String> callback) {
        restInterface.getAppreciateStrengths(headers).enqueue(callback);
    }

    /**
     * Three strength lookups share P2PUserStrengthsResponse: this unfiltered one, a filtered one,
     * and a filtered one scoped by the extra uuid argument.
     */
    public void getP2PUserStrengths(Map<String, String> headers, MyCallback<P2PUserStrengthsResponse> callback) {
        restInterface.getP2PUserStrengths(headers).enqueue(callback);
    }

    public void getP2PUserStrengthsFilter(Map<String, String> headers, MyCallback<P2PUserStrengthsResponse> callback) {
        restInterface.getP2PUserStrengthsFilter(headers).enqueue(callback);
    }

    public void getP2PUserStrengthsFilterByOrg(Map<String, String> headers, String uuid, MyCallback<P2PUserStrengthsResponse> callback) {
        restInterface.getP2PUserStrengthsFilterByOrg(headers, uuid).enqueue(callback);
    }

    /**
     * getP2PUsersList and searchP2PUsers take the same arguments and result type and forward to
     * separate interface methods; the search string goes through unchanged in both.
     */
    public void getP2PUsersList(Map<String, String> headers, String searchQuery, MyCallback<UsersListResponse> callback) {
        restInterface.getP2PUsersList(headers, searchQuery).enqueue(callback);
    }

    public void searchP2PUsers(Map<String, String> headers, String searchQuery, MyCallback<UsersListResponse> callback) {
        restInterface.searchP2PUsers(headers, searchQuery).enqueue(callback);
    }

    public void getDepartmentUsers(Map<String, String> headers, String uuid, MyCallback<UsersListResponse> callback) {
        restInterface.getDepartmentUsers(headers, uuid).enqueue(callback);
    }

    /**
     * Two getAppreciateMessages overloads: this one follows a next value taken from an earlier
     * page, and the one below requests an explicit page number and page size.
     */
    public void getAppreciateMessages(Map<String, String> headers, String next, MyCallback<String> callback) {
        restInterface.getAppreciateMessages(headers, next).enqueue(callback);
    }

    public void getAppreciateMessages(Map<String, String> headers, int page, int pageSize, MyCallback<String> callback) {
        restInterface.getAppreciateMessages(headers, page, pageSize).enqueue(callback);
    }

    /**
     * Follows a next-page value from a previous AppreciationFeedResponse; the caller stops when
     * the server returns no further page.
     */
    public void getNextPageFeeds(HashMap<String, String> headers, String nextPage, MyCallback<AppreciationFeedResponse> callback) {
        restInterface.getNextPageFeeds(headers, nextPage).enqueue(callback);
    }

    /**
     * Returns an Observable that is sent only when subscribed, on the subscriber's thread, rather
     * than enqueuing; the int parameter orgPK is forwarded unchanged.
     */
    public Observable<AppreciationFeedResponse> getFeedByUserPK(HashMap<String, String> headers, int orgPK) {
        return restInterface.getFeedByUserPK(headers, orgPK);
    }

    public Observable<AppreciationFeedResponse> getFeedByOrgPK(HashMap<String, String> headers, String orgPK) {
        return restInterface.getFeedByOrgPK(headers, orgPK);
    }

    /**
     * The reply is parsed into a single AppreciationItem, not a whole feed page.
     */
    public void likeToggleAppreciateFeed(HashMap<String, String> headers, int feedPk, MyCallback<AppreciationFeedResponse.AppreciationItem> callback) {
        restInterface.likeToggleAppreciateFeed(headers, feedPk).enqueue(callback);
    }

    public void getAppreciationFeeds(HashMap<String, String> headers, MyCallback<AppreciationFeedResponse> callback) {
        restInterface.getAppreciationFeeds(headers).enqueue(callback);
    }

    public void getAppreciationFeedsByStrength(HashMap<String, String> headers, String strengthPK, MyCallback<AppreciationFeedResponse> callback) {
        restInterface.getAppreciationFeedsByStrength(headers, strengthPK).enqueue(callback);
    }

    /**
     * Forwards all six string values in exactly the order declared: the two content-type values
     * first, then next page, then the org, strength and department ids. Swapping any two String
     * arguments still compiles but sends the wrong filter.
     */
    public void getAppreciationFilters(HashMap<String, String> headers,
                                       String urlAccept,
                                       String urlContent,
                                       String nextPage,
                                       String org_id,
                                       String strength_id,
                                       String dept_id,
                                       MyCallback<AppreciationFeedResponse> callback) {
        restInterface.getAppreciationFilters(headers, urlAccept, urlContent,
                nextPage,
                org_id,
                strength_id,
                dept_id)
                .enqueue(callback);
    }

    /**
     * Pairs an int user id with a nextPage value, so the same method serves both the first page
     * and later pages of one appreciator's messages.
     */
    public void getAppreciationMessagesByAppreciator(HashMap<String, String> headers, int userId, String nextPage, MyCallback<AppreciationFeedResponse> callback) {
        restInterface.getAppreciationMessagesByAppreciator(headers, userId, nextPage).enqueue(callback);
    }

    /**
     * History can be fetched by category and year, by year alone, or by following a next-page
     * value; all three return raw text through the scalars converter.
     */
    public void getHistoryByCategoryAndYear(HashMap<String, String> headers, String category, String year, MyCallback<String> callback) {
        restInterface.getHistoryByCategoryAndYear(headers, category, year).enqueue(callback);
    }

    public void getHistoryByYear(HashMap<String, String> headers, String year, MyCallback<String> callback) {
        restInterface.getHistoryByYear(headers, year).enqueue(callback);
    }

    public void getNextPageHistory(HashMap<String, String> headers, String nextPage, MyCallback<String> callback) {
        restInterface.getNextPageHistory(headers, nextPage).enqueue(callback);
    }

    public void sendAuthCode(Map<String, String> headers, String code, MyCallback<String> callback) {
        restInterface.sendAuthCode(headers, code).enqueue(callback);
    }

    /**
     * The options map carries the form values; the reply comes back as unparsed text, as it does
     * for changePassword below.
     */
    public void resetPassword(Map<String, String> headers, Map<String, String> options, MyCallback<String> callback) {
        restInterface.resetPassword(headers, options).enqueue(callback);
    }

    public void getNotifications(Map<String, String> headers, String next, MyCallback<String> callback) {
        restInterface.getNotifications(headers, next).enqueue(callback);
    }

    public void changePassword(Map<String, String> headers, Map<String, String> options, MyCallback<String> callback) {
        restInterface.changePassword(headers, options).enqueue(callback);
    }

    public void getSpecialDeals(HashMap<String, String> headers, MyCallback<RewardsResponse> callback) {
        restInterface.getSpecialDeals(headers).enqueue(callback);
    }

    public void getListOfSpecialDeals(HashMap<String, String> headers, int categoryId, MyCallback<RewardsListResponse> callback) {
        restInterface.getListOfSpecialDeals(headers, categoryId).enqueue(callback);
    }

    public void getRewardDetail(Map<String, String> headers, String rewardId, MyCallback<String> callback) {
        restInterface.getRewardDetail(headers, rewardId).enqueue(callback);
    }

    public void getNearByRewards(HashMap<String, String> headers, String category, MyCallback<String> callback) {
        restInterface.getNearByRewards(headers, category).enqueue(callback);
    }

    /**
     * Text fields travel as RequestBody entries in options and the picture as a separate multipart
     * part. The eventId names which event receives it.
     */
    public void addPhotoToEvent(Map<String, String> headers, String eventId, Map<String, RequestBody> options, MultipartBody.Part image, MyCallback<String> callback) {
        restInterface.addPhotoToEvent(headers, eventId, options, image).enqueue(callback);
    }

    public void getRewardCategories(Map<String, String> headers, String type, MyCallback<String> callback) {
        restInterface.getRewardCategories(headers, type).enqueue(callback);
    }

    public void getRewardSubcategories(Map<String, String> headers, String category, MyCallback<String> callback) {
        restInterface.getRewardSubcategories(headers, category).enqueue(callback);
    }

    public void getLeaderboard(Map<String, String> headers, MyCallback<String> callback) {
        restInterface.getLeaderboard(headers).enqueue(callback);
    }

    public void disconnectService(Map<String, String> headers, String provider, MyCallback<String> callback) {
        restInterface.disconnectService(headers, provider).enqueue(callback);
    }

    public void getGreetings(Map<String, String> headers, String type, MyCallback<String> callback) {
        restInterface.getGreetings(headers, type).enqueue(callback);
    }

    public void getAnnouncements(Map<String, String> headers, String next, MyCallback<String> callback) {
        restInterface.getAnnouncements(headers, next).enqueue(callback);
    }

    /**
     * Forwards to the interface method named whatsHappening; the wrapper name differs from the
     * interface name.
     */
    public void getWhatsHappening(Map<String, String> headers, MyCallback<String> callback) {
        restInterface.whatsHappening(headers).enqueue(callback);
    }

    /**
     * Sends the RSVP choice as a string map for the given eventId and returns raw text.
     */
    public void rsvpEvent(Map<String, String> headers, String eventId, HashMap<String, String> map, MyCallback<String> callback) {
        restInterface.rsvpEvent(headers, eventId, map).enqueue(callback);
    }

    public void getEventDetails(Map<String, String> headers, String eventId, MyCallback<String> callback) {
        restInterface.getEventDetails(headers, eventId).enqueue(callback);
    }

    public void getEventPhotos(Map<String, String> headers, String eventId, MyCallback<String> callback) {
        restInterface.getEventPhotos(headers, eventId).enqueue(callback);
    }

    public void deleteNotification(Map<String, String> headers, String notificationId, MyCallback<String> callback) {
        restInterface.deleteNotification(headers, notificationId).enqueue(callback);
    }

    public void registerGCM(Map<String, String> headers, Map<String, String> options, MyCallback<String> callback) {
        restInterface.registerGCM(headers, options).enqueue(callback);
    }

    /**
     * Blocking form of registerGCM for callers that have no callback. execute() runs on the
     * calling thread, so on Android this must not be the main thread or the platform throws
     * NetworkOnMainThreadException. The response, successful or not, is discarded, and only an
     * IOException is printed.
     */
    public void registerGCMByFCMService(Map<String, String> headers, Map<String, String> options) {
        Call<String> call = restInterface.registerGCM(headers, options);
        try {
            call.execute();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    public void getCustomerSupport(Map<String, String> headers, MyCallback<String> callback) {
        restInterface.getCustomerSupport(headers).enqueue(callback);
    }

    public void logoutUser(Map<String, String> headers, MyCallback<String> callback) {
        restInterface.logoutUser(headers).enqueue(callback);
    }

    /**
     * Sends a typed ProfileRequest body to the interface's editProfile, the path that carries no
     * image part.
     */
    public void editProfileWithoutImage(Map<String, String> headers, EditProfile.ProfileRequest body, MyCallback<String> callback) {
        restInterface.editProfile(headers, body).enqueue(callback);
    }

    /**
     * Sends one prepared multipart part through the interface's editProfileWithImage, with no
     * separate text fields.
     */
    public void editProfile(Map<String, String> headers, MultipartBody.Part part, MyCallback<String> callback) {
        restInterface.editProfileWithImage(headers, part).enqueue(callback);
    }

    public void editProfile(Map<String, String> headers, HashMap<String, RequestBody> options, MultipartBody.Part image, MyCallback<String> callback) {
        // A null image selects the plain editProfile call with only the text parts; a non-null
        // image selects editProfileWithImage. Callers therefore never need to build an empty file
        // part.
        Call<String> call = image != null ? restInterface.editProfileWithImage(headers, options, image) : restInterface.editProfile(headers, options);
        call.enqueue(callback);
    }

    /**
     * Gson expects a JSON array here and converts it into a list of MessageAttachment.
     */
    public void getHODBarGraphData(Map<String, String> headers, String id, MyCallback<List<MessageAttachment>> callback) {
        restInterface.getHODBarGraphData(headers, id).enqueue(callback);
    }

    /**
     * The int id is forwarded as is; the leaderboard reply is returned as raw text.
     */
    public void getFilteredLeaderboard(Map<String, String> headers, int id, MyCallback<String> callback) {
        restInterface.getFilteredLeaderboard(headers, id).enqueue(callback);
    }

    /**
     * The nested DeliveryAddress model is serialised by Gson as the request body.
     */
    public void inputDeliveryAddress(Map<String, String> headers, DeliveryAddressRequest.DeliveryAddress body, MyCallback<String> callback) {
        restInterface.inputDeliveryAddress(headers, body).enqueue(callback);
    }

    public void getNextPageListOfRewards(Map<String, String> headers, String next, MyCallback<RewardsListResponse> callback) {
        restInterface.getNextPageListOfRewards(headers, next).enqueue(callback);
    }

    /**
     * userIdentify is forwarded unchanged, and the reply is parsed into ProfileResponse.
     */
    public void getUserProfile(Map<String, String> headers, String userIdentify, MyCallback<ProfileResponse> callback) {
        restInterface.getUserProfile(headers, userIdentify).enqueue(callback);
    }

    public void checkConnectedService(Map<String, String> headers, MyCallback<String> callback) {
        restInterface.checkConnectedService(headers).enqueue(callback);
    }

    /**
     * The reply must be a JSON array, which Gson turns into a list of SecondaryPointsModelItem.
     */
    public void getSecondaryPoints(Map<String, String> headers, MyCallback<List<SecondaryPointsModelItem>> callback) {
        restInterface.getSecondaryPoints(headers).enqueue(callback);
    }

    /**
     * The period string is forwarded as given; getTotalPointsSummary below needs no period.
     */
    public void getPointsSummaryByPeriod(Map<String, String> headers, String period, MyCallback<String> callback) {
        restInterface.getPointsSummaryByPeriod(headers, period).enqueue(callback);
    }

    public void getTotalPointsSummary(Map<String, String> headers, MyCallback<String> callback) {
        restInterface.getTotalPointsSummary(headers).enqueue(callback);
    }

    public void getPointCategories(Map<String, String> headers, MyCallback<String> callback) {
        restInterface.getPointCategories(headers).enqueue(callback);
    }

    /**
     * Forwards to the interface's getFBReceiptDetail, singular, with the payment type id.
     */
    public void getFBReceiptDetails(Map<String, String> headers, int paymentTypeId,
                                    MyCallback<FbReceiptDetailResponse> callback) {
        restInterface.getFBReceiptDetail(headers, paymentTypeId).enqueue(callback);
    }

    public void sendGreeting(HashMap<String, String> headers, String userId, MyCallback<String> callback) {
        restInterface.sendGreeting(headers, userId).enqueue(callback);
    }

    /**
     * Takes the user id before the header map and forwards them in that order.
     */
    public void postToWorkplace(String userID, Map<String, String> headers, MyCallback<String> callback) {
        restInterface.postToWorkplace(userID, headers).enqueue(callback);
    }

    /**
     * Caption changes go as a string map for the image identified by imageId; deletePhoto below
     * targets the same id.
     */
    public void editCaption(Map<String, String> headers, String imageId, HashMap<String, String> options, MyCallback<String> callback) {
        restInterface.editCaption(headers, imageId, options).enqueue(callback);
    }

    public void deletePhoto(Map<String, String> headers, String imageId, MyCallback<String> callback) {
        restInterface.deletePhoto(headers, imageId).enqueue(callback);
    }

    /**
     * Returns the count as raw text; the caller parses the number.
     */
    public void getNotificationCount(Map<String, String> headers, MyCallback<String> callback) {
        restInterface.getNotificationCount(headers).enqueue(callback);
    }

    public void markNotificationAsRead(Map<String, String> headers, String notificationId, MyCallback<String> callback) {
        restInterface.markNotificationAsRead(headers, notificationId).enqueue(callback);
    }

    public void deleteAllNotification(HashMap<String, String> headers, MyCallback<String> callback) {
        restInterface.deleteAllNotification(headers).enqueue(callback);
    }

    /**
     * Forwards to the interface's getChatUsers; the wrapper name differs from the interface name.
     */
    public void listChatAuthenticatedUsers(Map<String, String> headers, MyCallback<String> callback) {
        restInterface.getChatUsers(headers).enqueue(callback);
    }

    /**
     * The option values are Integer, not String, so Gson or the form encoder writes them as
     * numbers.
     */
    public void joinEventChatRoom(Map<String, String> headers, HashMap<String, Integer> options, MyCallback<String> callback) {
        restInterface.joinEventChatRoom(headers, options).enqueue(callback);
    }

    /**
     * Like joinEventChatRoom, takes Integer option values; the reply is parsed into
     * DepartmentDetailsResponse.
     */
    public void getDepartmentDetails(HashMap<String, String> headers, HashMap<String, Integer> options, MyCallback<DepartmentDetailsResponse> callback) {
        restInterface.getDepartmentDetails(headers, options).enqueue(callback);
    }

    public void getHODDepartments(HashMap<String, String> headers, String deptId, MyCallback<HodDepartmentsResponse> callback) {
        restInterface.getHODDepartments(headers, deptId).enqueue(callback);
    }

    /**
     * The options list, search term, category id and next value are forwarded in that order.
     * getNextPageSearchResults below then follows a next link from a returned page.
     */
    public void getSearchedRewardsList(Map<String, String> headers, String searchTerm, String catId, List<String> options, String next, MyCallback<RewardsListResponse> callback) {
        restInterface.getSearchedRewardsList(headers, searchTerm, catId, options, next).enqueue(callback);
    }

    public void getNextPageSearchResults(HashMap<String, String> headers, String nextPage, MyCallback<RewardsListResponse> callback) {
        restInterface.getNextPageSearchResults(headers, nextPage).enqueue(callback);
    }

    /**
     * Same as the search above but without a search term.
     */
    public void getRewardsList(Map<String, String> headers, String catId, List<String> options, String next, MyCallback<RewardsListResponse> callback) {
        restInterface.getRewardsList(headers, catId, options, next).enqueue(callback);
    }

    public void getNormalRewards(HashMap<String, String> headers, MyCallback<NormalRewardsResponse> callback) {
        restInterface.getNormalRewards(headers).enqueue(callback);
    }

    /**
     * Returns an Observable for autocomplete, which the caller subscribes to per query. searchUser
     * below does the same lookup through a callback.
     */
    public Observable<UserSearchResponse> autocompleteSearchUser(HashMap<String, String> headers, String searchTerm, int loadMorePageNo) {
        return restInterface.autocompleteSearchUser(headers, searchTerm, loadMorePageNo);
    }

    public void searchUser(HashMap<String, String> headers, String searchTerm, int loadMorePageNo, MyCallback<UserSearchResponse> callback) {
        restInterface.searchUser(headers, searchTerm, loadMorePageNo).enqueue(callback);
    }

    /**
     * The RedeemRequest model is serialised by Gson as the body; the reply comes back as raw text.
     */
    public void redeemReward(Map<String, String> headers, RedeemRequest redeemRequest, MyCallback<String> callback) {
        restInterface.redeemReward(headers, redeemRequest).enqueue(callback);
    }

    /**
     * The multipart overload of referSomeone sends text parts plus a list of file parts; the one
     * below sends only a string map.
     */
    public void referSomeone(Map<String, String> headers, HashMap<String, RequestBody> options, List<MultipartBody.Part> partList, MyCallback<String> callback) {
        restInterface.referSomeone(headers, options, partList).enqueue(callback);
    }

    public void referSomeone(Map<String, String> headers, HashMap<String, String> options, MyCallback<String> callback) {
        restInterface.referSomeone(headers, options).enqueue(callback);
    }

    /**
     * Values are Boolean, so each setting is serialised as true or false rather than as a string.
     */
    public void setPrivacySettings(Map<String, String> headers, Map<String, Boolean> options, MyCallback<String> callback) {
        restInterface.setPrivacySettings(headers, options).enqueue(callback);
    }

    public void getPrivacySettings(Map<String, String> headers, MyCallback<String> callback) {
        restInterface.getPrivacySettings(headers).enqueue(callback);
    }

    public void getAddressesList(Map<String, String> headers, MyCallback<AddressesListResponse> callback) {
        restInterface.getAddressesList(headers).enqueue(callback);
    }

    /**
     * The int address is the id of the stored address to change. deleteAddress and
     * makeDefaultAddress below take the same id.
     */
    public void editAddress(Map<String, String> headers, int address, HashMap<String, String> options, MyCallback<Address> callback) {
        restInterface.editAddress(headers, address, options).enqueue(callback);
    }

    public void deleteAddress(Map<String, String> headers, int address, MyCallback<String> callback) {
        restInterface.deleteAddress(headers, address).enqueue(callback);
    }

    public void makeDefaultAddress(Map<String, String> headers, int address, MyCallback<Address> callback) {
        restInterface.makeDefaultAddress(headers, address).enqueue(callback);
    }

    /**
     * getMyRedemption and getFilteredRedemptionList both take a status string and forward to
     * separate interface methods. getNextPageRedemption follows a next value.
     */
    public void getMyRedemption(HashMap<String, String> headers, String status, MyCallback<RedemptionListResponse> callback) {
        restInterface.getMyRedemption(headers, status).enqueue(callback);
    }

    public void getNextPageRedemption(HashMap<String, String> headers, String nextPage, MyCallback<RedemptionListResponse> callback) {
        restInterface.getNextPageRedemption(headers, nextPage).enqueue(callback);
    }

    public void getFilteredRedemptionList(HashMap<String, String> headers, String status, MyCallback<RedemptionListResponse> callback) {
        restInterface.getFilteredRedemptionList(headers, status).enqueue(callback);
    }

    public void getRedemptionDetail(HashMap<String, String> headers, int redeemId, MyCallback<RedemptionDetailModel> callback) {
        restInterface.getRedemptionDetail(headers, redeemId).enqueue(callback);
    }

    /**
     * The RequestBody is prebuilt by the caller and passed through unchanged for voucher vouchId.
     */
    public void updateVoucherStatus(HashMap<String, String> headers, int vouchId, RequestBody redeemRequest, MyCallback<String> callback) {
        restInterface.updateVoucherStatus(headers, vouchId, redeemRequest).enqueue(callback);
    }

    public void getDeptByOrgPK(HashMap<String, String> headers, int orgPK, MyCallback<DeptByOrgResponse> callback) {
        restInterface.getDeptByOrgPK(headers, orgPK).enqueue(callback);
    }

    public void getBenefitType(HashMap<String, String> headers, int orgPK, String category, MyCallback<BenefitTypeResponse> callback) {
        restInterface.getBenefitType(headers, orgPK, category).enqueue(callback);
    }

    /**
     * Gson expects a JSON array and builds a list of BenefitCategory.
     */
    public void getBenefitCategory(HashMap<String, String> headers, MyCallback<List<BenefitCategory>> callback) {
        restInterface.getBenefitCategory(headers).enqueue(callback);
    }

    public void getBenefitDependent(HashMap<String, String> headers, int benefitTypeID, MyCallback<BenefitDependentResponse> callback) {
        restInterface.getBenefitDependent(headers, benefitTypeID).enqueue(callback);
    }

    public void getSubCategory(Map<String, String> headers, int categoryId, MyCallback<ResultPage> callback) {
        restInterface.getSubCategory(headers, categoryId).enqueue(callback);
    }

    /**
     * Always requests the annual figure, because the third argument is fixed to the string
     * "annual"; callers cannot choose another period through this wrapper.
     */
    public void getAvailableCreditFor(HashMap<String, String> headers, int benefitTypeId, MyCallback<AvailableCreditResponse> callback) {
        String year = "annual";
        restInterface.getAvailableCreditFor(headers, benefitTypeId, year).enqueue(callback);
    }

    public void getRecognitionHeroData(HashMap<String, String> headers, String organizationPK, MyCallback<ProfileData> callback) {
        restInterface.getRecognitionHeroData(headers, organizationPK).enqueue(callback);
    }

    public void getRecognitionCategory(HashMap<String, String> headers, MyCallback<CategoriesResponse> callback) {
        restInterface.getRecognitionCategory(headers).enqueue(callback);
    }

    /**
     * These receipt lookups take the String id first and the map second, which reverses the
     * header-first order used elsewhere, and each uses its own response type.
     */
    public void getLedReceipts(String userId, Map<String, String> map, MyCallback<ReceiptResponse> callback) {
        restInterface.getLedReceipts(userId, map).enqueue(callback);
    }

    public void getReceipts(String getNot, Map<String, String> map, MyCallback<ReceiptsResponse> callback) {
        restInterface.getReceipts(getNot, map).enqueue(callback);
    }

    public void getPruReceipts(String userId, Map<String, String> map, MyCallback<AllReceiptsResponse> callback) {
        restInterface.getPruReceipts(userId, map).enqueue(callback);
    }

    public void getFBReceipts(String getNot, Map<String, String> map, MyCallback<ReceiptResponse2> callback) {
        restInterface.getFBReceipts(getNot, map).enqueue(callback);
    }

    /**
     * The two ints go in order: ledReceiptId first, then ledReceiptDetailId. Swapping them
     * compiles but asks for a different record.
     */
    public void getLedReceiptDetails(Map<String, String> map, int ledReceiptId, int ledReceiptDetailId, MyCallback<LedReceiptDetailsResponse> callback) {
        restInterface.getLedReceiptDetail(map, ledReceiptId, ledReceiptDetailId).enqueue(callback);
    }

    public void getReceiptDetails(Map<String, String> map, int ledReceiptId, MyCallback<ReceiptDetailResponse> callback) {
        restInterface.getReceiptDetail(map, ledReceiptId).enqueue(callback);
    }

    /**
     * Runs the multipart upload synchronously and calls the callback itself on the calling thread,
     * so it must be invoked off the main thread. A successful response goes to onResponse. A
     * failed response with an error body goes to onFailure with a Throwable whose message is that
     * body's text; for example, a 400 with body {"detail":"x"} produces that string as the
     * message. A failed response without an error body calls neither method.
     */
    public void uploadLedReceipts(HashMap<String, String> apiKey, RequestBody staffDirectorateDeptAgency, RequestBody orgCompanyName, RequestBody requestOrRedeem, MultipartBody.Part part, RequestBody symptomsIllness, List<MultipartBody.Part> attachment, MyCallback<Object> callback) {
        Call<Object> call = restInterface.uploadLedReceipts(apiKey, staffDirectorateDeptAgency, orgCompanyName, requestOrRedeem, part, symptomsIllness, attachment);
        try {
            Response<Object> response = call.execute();
            // isSuccessful is true only for status codes 200 to 299; anything else, such as 401 or
            // 500, takes the else branch.
            if (response.isSuccessful()) {
                callback.onResponse(call, response);
            } else {
                // Reading errorBody().string() consumes the body and can itself throw IOException.
                // The catch below then passes that exception to onFailure.
                if (response.errorBody() != null)
                    callback.onFailure(call, new Throwable(response.errorBody().string()));
            }
        } catch (IOException e) {
            // A network failure is printed and then passed to onFailure.
            e.printStackTrace();
            callback.onFailure(call, e);
        }
    }

    /**
     * Same synchronous pattern as uploadLedReceipts. The callback runs on the calling thread, and
     * it is skipped entirely on a failed response with no error body.
     */
    public void uploadFBReceipts(HashMap<String, String> headers, HashMap<String,
            RequestBody> requestOrRedeem, MultipartBody.Part part, MyCallback<Object> callback) {
        Call<Object> call = restInterface.uploadFBReceipts(headers, requestOrRedeem, part);
        try {
            Response<Object> response = call.execute();
            if (response.isSuccessful()) {
                callback.onResponse(call, response);
            } else {
                if (response.errorBody() != null)
                    callback.onFailure(call, new Throwable(response.errorBody().string()));
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure(call, e);
        }
    }

    /**
     * Same synchronous pattern as uploadLedReceipts, carrying extra attachment parts. The callback
     * is skipped on a failed response without an error body.
     */
    public void uploadPruReceipts(HashMap<String, String> headers, HashMap<String, RequestBody> requestOrRedeem, MultipartBody.Part part, List<MultipartBody.Part> attachment, MyCallback<Object> callback) {

        Call<Object> call = restInterface.uploadPruReceipts(headers, requestOrRedeem, part, attachment);
        try {
            Response<Object> response = call.execute();
            if (response.isSuccessful()) {
                callback.onResponse(call, response);
            } else {
                if (response.errorBody() != null)
                    callback.onFailure(call, new Throwable(response.errorBody().string()));
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure(call, e);
        }

    }

    /**
     * Executes the upload on the calling thread, so it must run off the main thread. The response
     * is discarded and only an IOException is printed.
     */
    public void uploadReceipts(HashMap<String, String> headers, HashMap<String, RequestBody> requestOrRedeem,
                               MultipartBody.Part part, MyCallback<Object> callback) {

        Call<Object> call = restInterface.uploadReceipts(headers, requestOrRedeem, part);
        try {
            call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Follows the same synchronous pattern as uploadLedReceipts and forwards every argument in
     * declared order, with ledPk last. Several arguments share the RequestBody type, so a swapped
     * pair compiles but sends the wrong field.
     */
    public void updateLedReceipt(HashMap<String, String> headers, RequestBody part, RequestBody part1,
                                 RequestBody part2, MultipartBody.Part multipartBody, RequestBody authenticated,
                                 List<MultipartBody.Part> multipartBodies, RequestBody part3, RequestBody v, RequestBody v1, int ledPk, MyCallback<Object> callback) {

        Call<Object> call = restInterface.updateLedReceipt(headers, part, part1, part2, multipartBody, authenticated,
                multipartBodies, part3, v, v1, ledPk);
        try {
            Response<Object> response = call.execute();
            if (response.isSuccessful()) {
                callback.onResponse(call, response);
            } else {
                if (response.errorBody() != null)
                    callback.onFailure(call, new Throwable(response.errorBody().string()));
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure(call, e);
        }

    }

    /**
     * The int feedId is forwarded unchanged; the reply is parsed into LikesResponse.
     */
    public void getLikesList(HashMap<String, String> headers, int feedId, MyCallback<LikesResponse> callback) {
        restInterface.getLikesList(headers, feedId).enqueue(callback);
    }

    /**
     * Fetches headers from AppController when this method runs, so the caller passes only the
     * query. The Observable is sent on subscription.
     */
    public Observable<List<FeedUserSearchModel>> searchUsers(String query) {
        return restInterface.searchUsers(AppController.getInstance().getHeaders(), query);
    }

    public void getBranchList(Map<String, String> headers, int org_id, MyCallback<BranchListResponse> callback) {
        restInterface.getBranchList(headers, org_id).enqueue(callback);
    }

    /**
     * Forwards to the interface's getOrganization, singular.
     */
    public void getOrganizations(Map<String, String> headers, MyCallback<String> callback) {
        restInterface.getOrganization(headers).enqueue(callback);
    }

    public void getDepartments(Map<String, String> headers, MyCallback<String> callback) {
        restInterface.getDepartments(headers).enqueue(callback);
    }

    /**
     * Unlike getDepartments above, this one scopes the list to the given organizationId.
     */
    public void getDepartmentsOfOrg(Map<String, String> headers, String organizationId, MyCallback<String> callback) {
        restInterface.getDepartmentsOfOrg(headers, organizationId).enqueue(callback);
    }

    public void getOrgList(HashMap<String, String> headers, MyCallback<OrgListResponse> callback) {
        restInterface.getOrgList(headers).enqueue(callback);
    }

    /**
     * The parameter regstrationCode is forwarded as given; the reply is parsed into
     * OrgByRegCodeResponse.
     */
    public void getOrgByRegCode(HashMap<String, String> headers, String regstrationCode, MyCallback<OrgByRegCodeResponse> callback) {
        restInterface.getOrgByRegCode(headers, regstrationCode).enqueue(callback);
    }

    public void getFacilityCategories(Map<String, String> headers, MyCallback<String> callback) {
        restInterface.getFacilityCategories(headers).enqueue(callback);
    }

    public void getFacilitiesByCategory(Map<String, String> headers, String category, MyCallback<String> callback) {
        restInterface.getFacilitiesByCategory(headers, category).enqueue(callback);
    }

    public void getFacilityDetails(Map<String, String> headers, String facilityId, MyCallback<String> callback) {
        restInterface.getFacilityDetails(headers, facilityId).enqueue(callback);
    }

    /**
     * Check-in data goes as a string map, and the reply comes back as raw text.
     */
    public void checkIntoFacility(Map<String, String> headers, HashMap<String, String> map, MyCallback<String> callback) {
        restInterface.checkIntoFacility(headers, map).enqueue(callback);
    }

    public void getCompanyList(Map<String, String> headers, String searchQuery, MyCallback<CompanyListResponse> callback) {
        restInterface.getCompanyList(headers, searchQuery).enqueue(callback);
    }

    public void getHistoryDetails(Map<String, String> headers, String id, MyCallback<String> callback) {
        restInterface.getHistoryDetails(headers, id).enqueue(callback);
    }

    /**
     * Gson expects a JSON array of BrandCategoryResponse.
     */
    public void getBrandCategory(Map<String, String> headers, MyCallback<List<BrandCategoryResponse>> callback) {
        restInterface.getBrandCategory(headers).enqueue(callback);
    }

    public void referral(Map<String, String> headers, HashMap<String, String> map, MyCallback<String> callback) {
        restInterface.referral(headers, map).enqueue(callback);
    }

    /**
     * The StepHistory model is serialised by Gson as the request body.
     */
    public void postSteps(Map<String, String> headers, StepHistory stepHistory, MyCallback<String> callback) {
        restInterface.postSteps(headers, stepHistory).enqueue(callback);
    }

    public void getEvents(Map<String, String> headers, String search, MyCallback<String> callback) {
        restInterface.getEvents(headers, search).enqueue(callback);
    }

    /**
     * Same map-based request shape as checkIntoFacility, but the reply is parsed into
     * LocationCheckIn.
     */
    public void locationCheckIn(Map<String, String> headers, HashMap<String, String> map, MyCallback<LocationCheckIn> callback) {
        restInterface.locationCheckIn(headers, map).enqueue(callback);
    }

    /**
     * The boolean value comes from the caller, whereas getPruBenefitType below always passes true.
     */
    public void getPruBenefitCategory(HashMap<String, String> headers, boolean value, MyCallback<BenefitCategoryResponse> callback) {
        restInterface.getPruBenefitCategory(headers, value).enqueue(callback);
    }

    /**
     * Always passes true as the third interface argument, next to the caller's orgPK.
     */
    public void getPruBenefitType(HashMap<String, String> headers, int orgPK, MyCallback<BenefitTypeResponse2> callback) {
        restInterface.getPruBenefitType(headers, orgPK, true).enqueue(callback);
    }

    public void respondToChallenge(HashMap<String, String> headers, HashMap<String, String> map, MyCallback<String> callback) {
        restInterface.respondToChallenge(headers, map).enqueue(callback);
    }

    /**
     * The feed wrappers from here on take no header argument: each call fetches AppController's
     * headers, and each returns a Single, Observable or Completable that is sent on subscription.
     */
    public Single<FeedsListResponse> getFeedsList(int pageNo) {
        return restInterface.getFeedsList(AppController.getInstance().getHeaders(), pageNo);
    }

    public Single<FeedDetailResponse> getFeedDetails(int pk) {
        return restInterface.getFeedDetails(AppController.getInstance().getHeaders(), pk);
    }

    public Observable<FeedDetailResponse> getFeedDetailObservable(int pk) {
        return restInterface.getFeedDetailObservable(AppController.getInstance().getHeaders(), pk);
    }

    public Observable<CommentsListResponse> getCommentsListObservable(int pk, int page) {
        return restInterface.getCommentsListObservable(AppController.getInstance().getHeaders(), pk, page);
    }

    /**
     * Takes a full next-page url from a previous CommentsListResponse rather than a page number;
     * getCommentsListObservable above uses the number.
     */
    public Single<CommentsListResponse> getMoreComments(String url) {
        return restInterface.getMoreComments(AppController.getInstance().getHeaders(), url);
    }

    public Single<ClappedUsersResponse> getClappedUsersList(int feedId, int pageNo) {
        return restInterface.getClappedUsersList(AppController.getInstance().getHeaders(), feedId, pageNo);
    }

    public Single<LikeOnCommentResponse> doLikeOnComment(int commentId) {
        return restInterface.doLikeOnComment(AppController.getInstance().getHeaders(), commentId);
    }

    /**
     * Gson parses the reply into AppreciationResponse.
     */
    public Single<AppreciationResponse> doClapCall(int appreciationId) {
        return restInterface.doClapCall(AppController.getInstance().getHeaders(), appreciationId);
    }

    public Single<FeedResponse> doCreatePollCall(CreatePollRequest createPollRequest) {
        return restInterface.doCreatePollCall(AppController.getInstance().getHeaders(), createPollRequest);
    }

    /**
     * The option id is a String even though the poll id is an int; both are forwarded unchanged.
     */
    public Single<FeedResponse> makeVoteOnPoll(int pollId, String optionId) {
        return restInterface.makeVoteOnPoll(AppController.getInstance().getHeaders(), pollId, optionId);
    }

    /**
     * Sends no header map, only the query.
     */
    public Single<TenorGifResponse> getGIFs(String query) {
        return restInterface.getGIFs(query);
    }

    /**
     * The int ifRedeemPost is forwarded as is, alongside the caption and hashtag parts and the
     * list of file parts.
     */
    public Single<FeedResponse> doCreatePostCall(RequestBody caption, RequestBody hashtag, List<MultipartBody.Part> files, int ifRedeemPost) {
        return restInterface.doCreatePostCall(AppController.getInstance().getHeaders(), caption, hashtag, files, ifRedeemPost);
    }

    /**
     * Same parts as doCreatePostCall, plus the id of the post being edited and a String purposeId
     * in place of the int flag.
     */
    public Single<FeedResponse> doEditPostCall(int postId, RequestBody caption, RequestBody hashtag, List<MultipartBody.Part> files, String purposeId) {
        return restInterface.doEditPostCall(AppController.getInstance().getHeaders(), postId, caption, hashtag, files, purposeId);
    }

    /**
     * A Completable signals only completion or error. Any response body is ignored, and a non-2xx
     * status arrives as an error.
     */
    public Completable doDeleteFeedCall(int postId) {
        return restInterface.doDeleteFeedCall(AppController.getInstance().getHeaders(), postId);
    }

    /**
     * Unlike its neighbours, enqueues with a callback, yet it still fetches headers from
     * AppController; the map is forwarded unchanged.
     */
    public void feedPinPost(Map<String, Object> pinPostRequest, MyCallback<Object> callback) {
        restInterface.pinPost(AppController.getInstance().getHeaders(), pinPostRequest).enqueue(callback);
    }

    public Single<Comment> makeCommentOnPost(int postId, RequestBody comment) {
        return restInterface.makeCommentOnPost(AppController.getInstance().getHeaders(), postId, comment);
    }

    /**
     * Takes the new text as a plain String, whereas makeCommentOnPost above takes a prebuilt
     * RequestBody.
     */
    public Single<Comment> updateComment(int commentId, String body) {
        return restInterface.updateComment(AppController.getInstance().getHeaders(), commentId, body);
    }

    /** The reason goes as the JSON string the call's content type declares. */
    public Single<String> doReportAbuseCall(int feedIdInt, String message) {
        return restInterface.doReportAbuseCall(AppController.getInstance().getHeaders(), feedIdInt, new com.google.gson.Gson().toJson(message));
    }
}
