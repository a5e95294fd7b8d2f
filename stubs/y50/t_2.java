// Stand-in for Retrofit's retrofit2.Retrofit under its shortened name (Retrofit is final, so this holds one and
// hands on to it): a(service) = create(service).
package y50;

import retrofit2.Retrofit;

public final class t_2 {
    public final Retrofit retrofit;

    public t_2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** create */
    public <T> T a(Class<T> service) {
        return retrofit.create(service);
    }
}
