/*
 * Declares a Retrofit call to a directions JSON endpoint that sends each argument as a query
 * parameter and parses the reply into an Example object.
 */
package velrerix.aplysit.Location.Event.forMap;

import velrerix.aplysit.Location.Event.forMap.POJO.Example;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface RetrofitMaps {
    //METRIC MAKSUD KM, IMPERIAL MILES
    @GET("api/directions/json?key=YOUR_API_KEY")
    Call<Example> getDistanceDuration(
            @Query("units") String units,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("mode") String mode,
            @Query("avoid") String avoid,
            @Query("alternatives") String alternatives);
}
