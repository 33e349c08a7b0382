/*
 * Retrofit interface for the server scripts the app calls. Every method except getReferals sends a
 * form-encoded POST whose @Field values form the body and returns a Call<Post>; getReferals is a
 * GET with ID in the query string and returns a Call<UserModel>. Paths begin with a slash, so
 * Retrofit resolves them against the host of the base URL, replacing any path it has. Nothing is
 * sent until a returned Call is executed or enqueued.
 */
package ps.bitcoinminingsplayer.app;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface JSONPlaceHolderApi {

    //UPDATES
    @FormUrlEncoded
    @POST("/bitcoin_player/update.php")
    Call<Post> updateReferals(@Field("REF_CODE") String ref);

    //FEATURES
    @FormUrlEncoded
    @POST("/bitcoin_player/update_value.php")
    Call<Post> updateValue(@Field("ID") String ID,
                              @Field("VALUE") long VALUE );

    /**
     * Sends only the ID; unlike updateValue, the client passes no amount.
     */
    @FormUrlEncoded
    @POST("/bitcoin_player/update_value_ten.php")
    Call<Post> update10(@Field("ID") String ID);

    @FormUrlEncoded
    @POST("/bitcoin_player/update_bonus.php")
    Call<Post> updateBonus(@Field("ID") String ID);

    @FormUrlEncoded
    @POST("/bitcoin_player/update_boost_updated.php")
    Call<Post> updateBooster(@Field("ID") String ID);

    @FormUrlEncoded
    @POST("/bitcoin_player/update_boost24_updated.php")
    Call<Post> updateBooster24(@Field("ID") String ID);

    @FormUrlEncoded
    @POST("/bitcoin_player/update_boost6_updated.php")
    Call<Post> updateBooster6(@Field("ID") String ID);

    //ADD GET

    @FormUrlEncoded
    @POST("/bitcoin_player/add.php")
    Call<Post> add(@Field("ID") String ID,
                   @Field("REF_CODE") int REF_CODE,
                   @Field("VALUE") long VALUE,
                   @Field("NAME") String NAME);

    /**
     * Form fields are sent in their string form, so a long VALUE of 2500000 goes as the text
     * 2500000.
     */
    @FormUrlEncoded
    @POST("/bitcoin_player/pay.php")
    Call<Post> pay(@Field("ID") String ID,
                   @Field("VALUE") long VALUE);

    /**
     * ID is appended as a query parameter, and the body is turned into UserModel by the converter
     * set on the Retrofit instance.
     */
    @GET("/bitcoin_player/get_user_updated.php")
    Call<UserModel> getReferals(@Query("ID") String ID);

    /**
     * update_booster1 to update_booster6 differ only in path, each posting just the ID.
     */
    @FormUrlEncoded
    @POST("/bitcoin_player/update_booster1.php")
    Call<Post> update_booster1(@Field("ID") String ID);

    @FormUrlEncoded
    @POST("/bitcoin_player/update_booster2.php")
    Call<Post> update_booster2(@Field("ID") String ID);

    @FormUrlEncoded
    @POST("/bitcoin_player/update_booster3.php")
    Call<Post> update_booster3(@Field("ID") String ID);

    @FormUrlEncoded
    @POST("/bitcoin_player/update_booster4.php")
    Call<Post> update_booster4(@Field("ID") String ID);

    @FormUrlEncoded
    @POST("/bitcoin_player/update_booster5.php")
    Call<Post> update_booster5(@Field("ID") String ID);

    @FormUrlEncoded
    @POST("/bitcoin_player/update_booster6.php")
    Call<Post> update_booster6(@Field("ID") String ID);


}
