package d.e.a.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cmcm.cmgame.CloudConfigEvents;
import com.cmcm.cmgame.util.SdkUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

import sdk.game.core.gamelist.GameRepository;
import sdk.game.core.shortcut.bean.ShortcutInfo;

/**
 * Which shortcut a game gets from the cloud config of the game data: its own config's link, else
 * the "default" one; a "game" config links the game itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutConfigManagerTest {

    @After
    public void tearDown() {
        System.clearProperty(GameRepository.DATA_PROPERTY);
        GameRepository.reload();
    }

    @Test
    public void gameGetsItsConfigElseTheDefault() throws Exception {
        SdkUtils.appContext = RuntimeEnvironment.getApplication();
        File data = File.createTempFile("games", ".json");
        data.deleteOnExit();
        FileWriter writer = new FileWriter(data);
        writer.write("{\"games\":[{\"game_id\":\"tap_star\",\"name\":\"Tap Star\",\"icon_url\":\"i.png\"}],"
                + "\"cloud_config\":{\"section_sdk_shortcut\":{\"config_time\":5,\"configs\":\"arcade,,default\","
                + "\"arcade\":\"https://arcade.example\",\"arcade_games\":\"car_race,tap_race\","
                + "\"arcade_title\":\"Arcade\",\"arcade_icon\":\"a.png\",\"default\":\"game\"}}}");
        writer.close();
        System.setProperty(GameRepository.DATA_PROPERTY, data.getPath());
        GameRepository.reload();
        CloudConfigEvents.Dispatcher.getInstance().refresh();
        ShortcutConfigManager manager = ShortcutConfigManager.getInstance();

        assertEquals(5000, manager.getNotifyInterval());
        ShortcutInfo arcade = manager.getShortcut("car_race");
        assertEquals("Arcade", arcade.getName());
        assertEquals("https://arcade.example", arcade.getUrl());
        assertEquals(String.valueOf("https://arcade.example".hashCode()), arcade.getId());

        ShortcutInfo game = manager.getShortcut("tap_star");
        assertEquals("Tap Star", game.getName());
        assertEquals("cfgame://game?game_id=tap_star", game.getUrl());
        assertEquals("i.png", game.getIconUrl());

        // a game missing from the list gets a link without name or icon
        assertEquals(false, manager.getShortcut("unknown").isComplete());
        assertNull(manager.getShortcut(""));
    }
}
