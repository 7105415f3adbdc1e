/*
 * Declares the Retrofit calls the app makes to the server, with each call's path, HTTP method and
 * body shape given by its annotations. APIClient builds the implementation, and calls made through
 * getClient add the stored access token to each request. Most replies are typed as Object, so
 * callers must walk the parsed JSON themselves. A few are bound to APIResponse, a bare list or
 * GetTournasResponse, and Gson fills those directly. Several server actions take two calls, a
 * request step followed by a confirm step: login, registration, withdrawal, and joining a tourna
 * or a season.
 */
package com.bean.matourna;

import com.bean.matourna.transactions.ConfirmWithdrdawalRequest;
import com.bean.matourna.transactions.InitiateWithdrdawalRequest;
import com.bean.matourna.ui.create_account.CreateAccountOTPRequest;
import com.bean.matourna.ui.create_account.CreateAccountRequest;
import com.bean.matourna.ui.disabled_app.ValidityCheckResponse;
import com.bean.matourna.ui.join_season.JoinSeasonOTPRequest;
import com.bean.matourna.ui.join_tourna.JoinTournaOTPRequest;
import com.bean.matourna.ui.load_credit.LoadCreditRequest;
import com.bean.matourna.ui.otp.SecurityCode;
import com.bean.matourna.ui.profile.Game;
import com.bean.matourna.ui.profile.GameUsernameRequest;
import com.bean.matourna.ui.shared.PingOrganiserPayload;
import com.bean.matourna.ui.tournas.GetTournasResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * The server's API. Replies are the envelope {"code", "detail", "data"} unless noted.
 */
public interface APIInterface {
    // app start
    @POST("app/validity/")
    Call<APIResponse<ValidityCheckResponse>> checkDeprecationStatus(@Body Map<String, String> body);

    /**
     * Parsed straight into GetTournasResponse rather than through the APIResponse envelope, so
     * that class's fields must match the reply's top-level keys.
     */
    @GET("tournas/")
    Call<GetTournasResponse> getTournas();

    /** A bare array of games. */
    @GET("games/")
    Call<List<Game>> getGamePlatforms();

    /** data: {"tourna_<id>": n, "match_<id>": n, "lounge_<id>": n} for the token's user. */
    @GET("unread_counts/")
    Call<APIResponse<Map<String, Integer>>> getUnreadCounts();

    /**
     * The body is {"token": ...}. TokenUtils sends it only while the stored access token is valid.
     */
    @POST("push_token/")
    Call<Object> syncPushToken(@Body Map<String, String> body);

    /**
     * The user id goes into the path, so the server picks the user from the URL rather than from
     * the token alone.
     */
    @GET("users/{userID}/notifications/")
    Call<Object> getNotifications(@Path("userID") int userID);

    // login and sign-up
    @POST("auth/login/")
    Call<Object> makeLoginOTPRequest(@Body PhoneNumber phoneNumber);

    /**
     * Second login step: it sends the code the user received after makeLoginOTPRequest.
     */
    @POST("auth/login/confirm/")
    Call<Object> confirmLoginOTPCode(@Body SecurityCode securityCode);

    /**
     * First registration step. confirmCreateAccountOTPCode completes it with the code that was
     * sent.
     */
    @POST("auth/register/")
    Call<Object> createAccount(@Body CreateAccountRequest request);

    @POST("auth/register/confirm/")
    Call<Object> confirmCreateAccountOTPCode(@Body CreateAccountOTPRequest request);

    // profile, wallet and notifications
    @GET("users/{userID}/ratings/")
    Call<Object> getUserGameRatings(@Path("userID") int userID);

    /**
     * The reply can be read into Wallet, whose fields are the JSON keys balance and
     * incomplete_transactions_count.
     */
    @GET("users/{userID}/wallet/")
    Call<Object> getUserWallet(@Path("userID") int userID);

    @POST("usernames/")
    Call<Object> addGameUsername(@Body GameUsernameRequest request);

    @POST("wallet/top_up/")
    Call<Object> loadCredit(@Body LoadCreditRequest request);

    /** Also carries a top-level "transaction_id". */
    @POST("wallet/withdraw/")
    Call<Object> initiateWithdrawal(@Body InitiateWithdrdawalRequest request);

    /**
     * Second withdrawal step, taken after initiateWithdrawal returns its transaction_id.
     */
    @POST("wallet/withdraw/confirm/")
    Call<Object> confirmWithdrawal(@Body ConfirmWithdrdawalRequest request);

    /** Not enveloped: {"status": "SUCCESS" | "FAILED" | "PENDING"}. */
    @GET("transactions/{transactionID}/status/")
    Call<Object> checkTransactionStatus(@Path("transactionID") String transactionID);

    /**
     * A POST with no body: the notification id in the path is all the server needs.
     */
    @POST("notifications/{notificationID}/read/")
    Call<Object> markNotificationRead(@Path("notificationID") int notificationID);

    // the tournament screen
    @GET("tournas/{tournaID}/seasons/")
    Call<Object> getTournaSeasons(@Path("tournaID") int tournaID);

    @GET("tournas/{tournaID}/matches/")
    Call<Object> getTournaMatches(@Path("tournaID") int tournaID);

    @GET("tournas/{tournaID}/participations/")
    Call<Object> getTournaParticipations(@Path("tournaID") int tournaID);

    @GET("tournas/{tournaID}/ratings/")
    Call<Object> getTournaUserGameRatings(@Path("tournaID") int tournaID);

    @GET("seasons/{seasonID}/participations/")
    Call<Object> getSeasonParticipations(@Path("seasonID") int seasonID);

    /**
     * PATCH sends only the keys in the map, so fields that are left out keep their current values.
     */
    @PATCH("tournas/{tournaID}/")
    Call<Object> updateTournaDescription(@Path("tournaID") int tournaID, @Body Map<String, String> body);

    /**
     * APIResponse has no type argument here, so Gson fills data without a declared type, as
     * generic maps and lists.
     */
    @POST("tournas/{tournaID}/ping_organiser/")
    Call<APIResponse> pingOrganiser(@Path("tournaID") Integer tournaID, @Body PingOrganiserPayload payload);

    /**
     * The request step and the confirm step below share the JoinTournaOTPRequest body type.
     */
    @POST("tournas/join/")
    Call<Object> requestTournaJoin(@Body JoinTournaOTPRequest request);

    @POST("tournas/join/confirm/")
    Call<Object> confirmTournaJoin(@Body JoinTournaOTPRequest request);

    /** data: the channel's messages, oldest first; reading them marks them read for the user. */
    @GET("chat/{channelType}/{channelID}/messages/")
    Call<Object> getChatMessages(@Path("channelType") String channelType, @Path("channelID") int channelID);

    /**
     * ChatFragment sends {"message": text} with the trimmed text. Both path values pick the
     * channel, just as in getChatMessages.
     */
    @POST("chat/{channelType}/{channelID}/messages/")
    Call<Object> sendChatMessage(@Path("channelType") String channelType, @Path("channelID") int channelID,
                                 @Body Map<String, String> body);

    // seasons and matches
    @GET("seasons/{seasonID}/matches/")
    Call<Object> getSeasonMatches(@Path("seasonID") int seasonID);

    @POST("seasons/join/")
    Call<Object> requestSeasonJoin(@Body JoinSeasonOTPRequest request);

    /**
     * Second step of joining a season, with the same body type as requestSeasonJoin.
     */
    @POST("seasons/join/confirm/")
    Call<Object> confirmSeasonJoin(@Body JoinSeasonOTPRequest request);

    @GET("users/{userID}/active_matches/")
    Call<Object> getMyActiveMatches(@Path("userID") int userID);

    @GET("matches/{matchID}/reports/")
    Call<Object> getMatchReports(@Path("matchID") int matchID);

    /**
     * Each score and id is sent as its own text part. The files array adds one part per
     * attachment, and each part carries its own form name and file name.
     */
    @Multipart
    @POST("matches/report/")
    Call<Object> reportMatchResult(@Part("match_id") RequestBody matchID, @Part("reporter_id") RequestBody reporterID,
                                   @Part("player_one_score") RequestBody playerOneScore,
                                   @Part("player_two_score") RequestBody playerTwoScore,
                                   @Part MultipartBody.Part[] files);

    /**
     * The same fields as reportMatchResult but with no files, still sent as multipart form data.
     */
    @Multipart
    @POST("matches/confirm/")
    Call<Object> confirmMatchResult(@Part("match_id") RequestBody matchID, @Part("reporter_id") RequestBody reporterID,
                                    @Part("player_one_score") RequestBody playerOneScore,
                                    @Part("player_two_score") RequestBody playerTwoScore);

    // chats and lounges
    /** A bare array of lounges, or {"code": "user_inactive"}. */
    @GET("lounges/")
    Call<Object> getLounges();
}
