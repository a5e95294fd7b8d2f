package app.ui.news;

import com.ralrotec.ui.news.ui.NewsFragment;

/** Injects the members of {@link NewsFragment}. */
public interface NewsFragmentInjector {
  /**
   * BaseNewsFragment.inject calls this once per fragment, guarded by its injected flag.
   */
  void injectNewsFragment(NewsFragment fragment);
}
