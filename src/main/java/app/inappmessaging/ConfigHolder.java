/*
 * Holds one AppSettings.Config in a final field so it can be passed around.
 */
package app.inappmessaging;

import settings.AppSettings;

public class ConfigHolder {

	public final AppSettings.Config config;

	public ConfigHolder(AppSettings.Config config) {
		this.config = config;
	}
}
