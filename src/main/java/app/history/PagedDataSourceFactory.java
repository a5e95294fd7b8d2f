package app.history;

import kotlin.jvm.internal.Intrinsics;

public final class PagedDataSourceFactory<T> extends y1.d_2.a_2<Integer, T> {
   
    public y1.d_2<Integer, T> currentSource;
    public final h00.a_2<y1.e_2<Integer, T>> sourceProvider;

    public PagedDataSourceFactory(h00.a_2<y1.e_2<Integer, T>> sourceProvider) {
        super();
        this.sourceProvider = sourceProvider;
    }

    @Override
    public y1.d_2<Integer, T> a() {
        // Each call takes a new source from the provider and stores it in currentSource before the
        // null check, so a null is stored before the throw.
        y1.d_2 source = this.sourceProvider.get();
        this.currentSource = source;
        Intrinsics.checkNotNull(source);
        return source;
    }



}
