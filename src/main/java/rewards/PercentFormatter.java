/*
 * Keeps a resource provider and one shared percent pattern. The pattern renders 0.1234 as 12.34%
 * and 0.5 as 50%.
 */
package rewards;

import java.text.DecimalFormat;

import resources.ResourceProvider;

public final class PercentFormatter {
    public static final DecimalFormat percentFormat = new DecimalFormat("##.##%");
    public final ResourceProvider resources;

    public PercentFormatter(ResourceProvider resourceProvider) {
        super();
        this.resources = resourceProvider;
    }
}
