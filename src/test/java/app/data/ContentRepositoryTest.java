/*
 * Checks that ContentRepository and AssetLoader turn the app's stored data into AppConfig, the
 * string config, the task config and skin lists, with list type and page choosing the source. A
 * missing page or an unknown type yields an empty list rather than an error.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.common.AssetLoader;
import app.common.CommonUtils;

import com.android.local.data.TaskConfig;
import com.bralania.shift.bean.AppConfig;
import com.bralania.shift.bean.SkinInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentRepositoryTest {

    @Test
    public void storedValuesAreDecodedIntoConfigStringsAndTasks() {
        AppConfig config = ContentRepository.getAppConfig();
        assertEquals(4, config.getFooter_nav_config().size());
        assertEquals("4", config.getFooter_nav_config().get(3).getTarget_id());
        // The skin_today string is a format that takes two integers.
        assertEquals("今日次数：%d/%d", ConfigManager.getInstance().getStrings().getSkin_today());
        TaskConfig taskConfig = AssetLoader.loadTaskConfig();
        assertEquals(5, taskConfig.getCpa_num());
        assertTrue(taskConfig.getVideo().isValid());
    }

    @Test
    public void listTypeAndPagePickTheAssetFile() {
        // getSkinList takes the list type, then the page; each pair reads its own list, so the
        // first titles differ.
        assertEquals("新手礼包", ContentRepository.getSkinList("1", 0).get(0).getTitle());
        assertEquals("森林游侠", ContentRepository.getSkinList("2", 1).get(0).getTitle());
        assertEquals("复活币", ContentRepository.getSkinList("3", 1).get(0).getTitle());
        assertEquals("热门道具", ContentRepository.getSkinTabs(1).get(0).getName());
        assertEquals("热门皮肤", ContentRepository.getSkinTabs(2).get(0).getName());
        assertEquals(2, ContentRepository.getRecommendSkins().size());
    }

    @Test
    public void missingListOrUnknownTypeGivesAnEmptyList() {
        // Page 9 of type 2 and type 7 at page 0 both give empty lists.
        assertTrue(ContentRepository.getSkinList("2", 9).isEmpty());
        assertTrue(ContentRepository.getSkinList("7", 0).isEmpty());
    }

    @Test
    public void itemsWithoutNeedOrTypeReadAsZero() {
        List<SkinInfo> list = ContentRepository.getSkinList("2", 0);
        SkinInfo item = list.get(0);
        // A null need and an empty type both read back as "0"; the item type is GAME until
        // data_type is "ad", which makes it STREAM.
        item.setNeed(null);
        item.setType("");
        assertEquals("0", item.getNeed());
        assertEquals("0", item.getType());
        assertEquals(SkinInfo.ITEM_TYPE_GAME, item.getItemType());
        item.setData_type("ad");
        assertEquals(SkinInfo.ITEM_TYPE_STREAM, item.getItemType());
        assertEquals(7, CommonUtils.parseIntOrDefault("7个", 7));
    }
}
