/*
 * Declares a Retrofit GET call to the directions endpoint; each method argument is sent as the
 * named query parameter, and the response body is converted to Example.
 */
package velrerix.aplysit.Event.Event.forMap;

import velrerix.aplysit.Event.Event.forMap.POJO.Example;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface RetrofitMaps{
    @GET("api/directions/json?key=YOUR_API_KEY")
    Call<Example> getDistanceDuration(@Query("units") String units, @Query("origin") String origin, @Query("destination") String destination, @Query("mode") String mode, @Query("avoid") String avoid, @Query("alternatives") String alternatives);
}
