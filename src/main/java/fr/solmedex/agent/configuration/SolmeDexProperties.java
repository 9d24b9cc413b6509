/*
 * Holds two property sets filled once at class load: AWT and proxy system settings, and Spring
 * Jackson settings that leave out nulls and do not adjust dates to the context time zone.
 */
package fr.solmedex.agent.configuration;

import java.util.Properties;

public class SolmeDexProperties {

    public static final Properties SYSTEM_PROPERTIES = new Properties();
    public static final Properties SPRING_PROPERTIES;

    static {

        SYSTEM_PROPERTIES.put("apple.awt.UIElement", "true");
        SYSTEM_PROPERTIES.put("java.net.useSystemProxies", "true");

        SPRING_PROPERTIES = new Properties();
        SPRING_PROPERTIES.put("spring.jackson.default-property-inclusion", "non_null");
        SPRING_PROPERTIES.put("spring.jackson.deserialization.adjust_dates_to_context_time_zone", "false");
    }

}
