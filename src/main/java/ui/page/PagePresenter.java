package ui.page;

/**
 * Adds nothing to q4.a_2; it exists to give PageView a presenter type.
 */
public class PagePresenter extends q4.a_2<PageView> implements PageView {
}
