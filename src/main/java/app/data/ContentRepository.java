/*
 * Static readers that load bundled JSON assets, or the decoded config value, and parse them with
 * fastjson into a ResultInfo wrapper. They return its data, or the list inside that data. Every
 * call reads and parses again; nothing is cached here.
 */
package app.data;

import android.text.TextUtils;

import app.common.AssetLoader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.local.data.ResultInfo;
import com.android.local.data.ResultList;
import com.bralania.shift.bean.AppConfig;
import com.bralania.shift.bean.SkinInfo;
import com.bralania.shift.bean.SkinTab;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContentRepository {


    /**
     * The type picks the file family ("1" gift, "2" skin, "3" assets) and the page fills in the
     * name, so type "2", page 3 reads json/listSkin3.json; any other type, or an empty asset,
     * yields an empty list.
     */
    public static List<SkinInfo> getSkinList(String type, int page) {

        String json = null;
        if ("1".equals(type)) {
            json = AssetLoader.readAssetLines(String.format("json/listGift%s.json", page));
        } else if ("2".equals(type)) {
            json = AssetLoader.readAssetLines(String.format("json/listSkin%s.json", page));
        } else if ("3".equals(type)) {
            json = AssetLoader.readAssetLines(String.format("json/listAssets%s.json", page));
        }

        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }

        // The anonymous TypeReference subclass keeps the nested generic type, so list elements are
        // built as SkinInfo rather than as plain JSON objects.
        Type resultType = new TypeReference<ResultInfo<ResultList<SkinInfo>>>(){}.getType();
        ResultInfo<ResultList<SkinInfo>> result = JSON.parseObject(json, resultType);

        return result.getData().getList();
    }

    public static List<SkinTab> getSkinTabs(int tabType) {

        // A tabType of 1 reads the assets categories; any other value reads the skin categories.
        String json = 1 == tabType ? AssetLoader.readAssetLines("json/categoryAssets.json") : AssetLoader.readAssetLines("json/categorySkin.json");

        Type resultType = new TypeReference<ResultInfo<ResultList<SkinTab>>>(){}.getType();
        ResultInfo<ResultList<SkinTab>> result = JSON.parseObject(json, resultType);

        return result.getData().getList();
    }

    public static AppConfig getAppConfig() {

        // The config comes from AssetLoader's decoded value rather than from a plain asset file.
        String configString = AssetLoader.getDecodedValue("config");
        Type resultType = new TypeReference<ResultInfo<AppConfig>>(){}.getType();

        ResultInfo<AppConfig> resultInfo = JSON.parseObject(configString, resultType);

        return resultInfo.getData();
    }

    public static List<SkinInfo> getRecommendSkins() {
        String json = AssetLoader.readAssetLines("json/recommend.json");

        Type resultType = new TypeReference<ResultInfo<ResultList<SkinInfo>>>(){}.getType();
        ResultInfo<ResultList<SkinInfo>> result = JSON.parseObject(json, resultType);

        return result.getData().getList();
    }

}
