// Kinds of DispatchClickListener that nothing builds, moved here unchanged (they name classes that exist nowhere in the tree): onClick kinds 1, 3, 4.
package app.ui.handlers;


final class DispatchClickListenerDeadKinds {
    public int kind, caseId, type;
    public Object target;

    public final void onClick(final android.view.View view) {
        switch (this.kind) {
            case 4: {
                LoyaltyProgramDetailsFragment.onBuyLoyaltyAssetClicked((LoyaltyProgramDetailsFragment)this.target, view);
                return;
            }
            case 1: {
                final CurrencyDetailsFragment currencyDetailsFragment = (CurrencyDetailsFragment)this.target;
                app.delegates.AnalyticsDelegate.hideKeyboard(currencyDetailsFragment, null, 1);
                ((DetailsLineChart)currencyDetailsFragment._$_findCachedViewById(R.id.lineChart)).setMode(DetailsLineChart.Mode.PORTRAIT);
                ((DetailsBarChart)currencyDetailsFragment._$_findCachedViewById(R.id.barChart)).setMode(DetailsBarChart.Mode.PORTRAIT);
                final Activity activity = currencyDetailsFragment.getActivity();
                if (activity != null) {
                    // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT. A fragment with no activity
                    // skips the orientation change but still runs the remaining view updates.
                    activity.setRequestedOrientation(1);
                }
                currencyDetailsFragment.setUpToolbar();
                currencyDetailsFragment.getExpandedConstraints().b((ConstraintLayout)currencyDetailsFragment._$_findCachedViewById(R.id.parentConstraint));
                currencyDetailsFragment.getCollapsedConstraints().b((ConstraintLayout)currencyDetailsFragment._$_findCachedViewById(R.id.childConstraint));
                final DetailsLineChart detailsLineChart = (DetailsLineChart)currencyDetailsFragment._$_findCachedViewById(R.id.lineChart);
                // 0 is View.VISIBLE and 8 is View.GONE, here and in the visibility calls below.
                detailsLineChart.setVisibility(0);
                final TextView textView = (TextView)currencyDetailsFragment._$_findCachedViewById(R.id.compareDelimiter);
                textView.setVisibility(8);
                final TextView textView2 = (TextView)currencyDetailsFragment._$_findCachedViewById(R.id.compareClearButton);
                textView2.setVisibility(8);
                final AppCompatSpinner appCompatSpinner = (AppCompatSpinner)currencyDetailsFragment._$_findCachedViewById(R.id.compareSpinner);
                appCompatSpinner.setVisibility(8);
                final CompareDynamicsLineChart compareDynamicsLineChart = (CompareDynamicsLineChart)currencyDetailsFragment._$_findCachedViewById(R.id.compareLineChart);
                compareDynamicsLineChart.setVisibility(8);
                final CurrencyDetailsPresenter presenter = currencyDetailsFragment.getPresenter();
                presenter.tickerDisposable.set(null);
                presenter.historyDisposable.set(null);
                currencyDetailsFragment.setCompareViewsVisible(false);
                final AppCompatImageView appCompatImageView = (AppCompatImageView)currencyDetailsFragment._$_findCachedViewById(R.id.favoriteIcon);
                appCompatImageView.setVisibility(0);
                final SmoothRecyclerView smoothRecyclerView = (SmoothRecyclerView)currencyDetailsFragment._$_findCachedViewById(R.id.lorlaTiaRecyclerView);
                final androidx.recyclerview.widget.RecyclerView.Adapter lorlaTiaAdapter = currencyDetailsFragment.lorlaTiaAdapter;
                int visibility;
                boolean lorlaTiaEmpty;
                if (lorlaTiaAdapter != null && lorlaTiaAdapter.getItemCount() == 0) {
                    lorlaTiaEmpty = true;
                }
                else {
                    lorlaTiaEmpty = false;
                }
                // A missing adapter keeps the list visible; only an empty one hides it
                if (!lorlaTiaEmpty) {
                    visibility = 0;
                }
                else {
                    visibility = 8;
                }
                smoothRecyclerView.setVisibility(visibility);
                final SmoothRecyclerView smoothRecyclerView2 = (SmoothRecyclerView)currencyDetailsFragment._$_findCachedViewById(R.id.newsRecyclerView);
                final androidx.recyclerview.widget.RecyclerView.Adapter newsAdapter = currencyDetailsFragment.newsAdapter;
                boolean newsEmpty;
                if (newsAdapter != null && newsAdapter.getItemCount() == 0) {
                    newsEmpty = true;
                }
                else {
                    newsEmpty = false;
                }
                // Same rule as the recurring buys list. With newsEmpty false the inner value is 1,
                // giving VISIBLE (0). With newsEmpty true it is 0, giving GONE (8). A null adapter
                // keeps the list visible.
                smoothRecyclerView2.setVisibility((!newsEmpty ? 1 : 0) == 0 ? 8 : 0);
                final CurrencyDetailsPresenter presenter2 = currencyDetailsFragment.getPresenter();
                final HashMap<AnalyticsDimension, Object> buildAnalyticsParams = presenter2.buildAnalyticsParams();
                // The event is tracked only after the views are reset, and updateActions runs
                // last.
                presenter2.getAnalyticsModule().trackEvent(R.string.graph_tapped_collapse_button, R.string.graph_landscape_page_title, null, buildAnalyticsParams);
                presenter2.updateActions();
                return;
            }
            case 3: {
                final HelpFragment helpFragment = (HelpFragment)this.target;
                app.delegates.AnalyticsDelegate.hideKeyboard(helpFragment, null, 1);
                helpFragment.getComponent().trackEvent(R.string.help_tapped_back, R.string.help_page_title, null, null);
                final ComponentActivity activity2 = helpFragment.getActivity();
                if (activity2 != null) {
                    // Going back depends on the activity; a detached fragment tracks the tap and
                    // stays put.
                    activity2.onBackPressed();
                }
                return;
            }
        }
    }

}
