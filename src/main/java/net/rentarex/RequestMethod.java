package net.rentarex;

/**
 * HTTP methods of the loader's requests; value is the name sent on the request line.
 */
public enum RequestMethod {
 GET("GET"),
 POST("POST"),
 PUT("PUT"),
 PATCH("PATCH"),
 DELETE("DELETE"),
 HEAD("HEAD");

 public final String value;

 RequestMethod(String value) {
  this.value = value;
 }
}
