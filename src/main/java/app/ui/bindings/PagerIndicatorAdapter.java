/*
 * A base for adapters that feed the scrolling pager indicator, with a nested PagerState of three
 * singleton states: idle, loading and error. The marker constructor argument is ignored and always
 * null.
 */
package app.ui.bindings;

import com.ralrotec.ui.dashboard.ui.VoyagerScrollingPagerIndicator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PagerIndicatorAdapter<T> implements VoyagerScrollingPagerIndicator.Adapter<T> {

    public static abstract class PagerState {

        public PagerState(DefaultConstructorMarker marker) {
        }

        public static final class IdleState extends PagerState {

            public static final IdleState INSTANCE = new IdleState();

            public IdleState() {
                super(null);
            }

        }

        public static final class LoadingState extends PagerState {

            public static final LoadingState INSTANCE = new LoadingState();

            public LoadingState() {
                super(null);
            }

        }

        public static final class ErrorState extends PagerState {

            public static final ErrorState INSTANCE = new ErrorState();

            public ErrorState() {
                super(null);
            }

        }


    }

}
