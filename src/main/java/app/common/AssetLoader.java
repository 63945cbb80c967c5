/*
 * Reads text from the app's bundled assets, and from values fetched by key through Systems, which
 * getDecodedValue Base64-decodes. loadTaskConfig feeds the decoded value under "taskConfig" to
 * fastjson to build a TaskConfig. Every reader takes its Context from the AdEnvironment singleton,
 * which must therefore be set up first.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.android.local.data.TaskConfig;
import com.android.so.Systems;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class AssetLoader {

    public static String readAsset(String fileName) {
        try {
            InputStream inputStream = AdEnvironment.getInstance().getContext().getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8; any failure returns null.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, Charset.forName("UTF-8"));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    public static String readAssetLines(String file) {
        Context context = AdEnvironment.getInstance().getContext();
        InputStreamReader inputReader = null;
        BufferedReader bufData = null;
        try {
            String line;
            String result = "";
            inputReader = new InputStreamReader(context.getAssets().open(file));
            bufData = new BufferedReader(inputReader);
            // Lines are joined with no separator, so an asset holding "a" and "b" on two lines
            // returns "ab".
            while ((line = bufData.readLine()) != null)
                result += line;
            bufData.close();
            inputReader.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            if (bufData != null) {
                try {
                    bufData.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return null;
    }

    public static String getDecodedValue(String key) {
        String value = Systems.value(AdEnvironment.getInstance().getContext(), key);
        // An empty or null value is returned unchanged rather than decoded.
        if (!TextUtils.isEmpty(value)) {
            value = new String(Base64.decode(value, Base64.DEFAULT));
        }
        return value;
    }

    public static TaskConfig loadTaskConfig() {
        return JSON.parseObject(getDecodedValue("taskConfig"), TaskConfig.class);
    }
}
