package app.ui.table;

/**
 * One row of a label/value table (the USD account page): a HeaderRow or a RegularRow.
 */
public interface TableRow {
}
