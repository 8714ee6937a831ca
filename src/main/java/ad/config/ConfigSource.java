/*
 * Supplies the ad configs that AdConfigCenter maps to a page type.
 */
package ad.config;

import com.cmcm.cmgame.adnew.data.AdConfig;

import java.util.List;

public interface ConfigSource {

    List<AdConfig> getAdConfigs();

}
