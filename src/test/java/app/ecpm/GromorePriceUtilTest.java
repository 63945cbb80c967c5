/*
 * Checks how GromorePriceUtil finds the best cached price. The test expects it to reach the cached
 * ads list of a mediation ad by reflection and read each price through getCpm or the ad's fields.
 * It then divides the best price by 100. The nested Cache, Loader and MediationAd classes only
 * give that reflective walk an object graph to follow.
 */
package app.ecpm;

import static org.junit.Assert.assertEquals;

import com.bykv.vk.openvk.api.proto.Bridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GromorePriceUtilTest {

    /** A cached ad that reports its price through getCpm. */
    public static class CpmAd {
        private final Double cpm;

        CpmAd(Double cpm) {
            this.cpm = cpm;
        }

        public Double getCpm() {
            return cpm;
        }
    }

    /** A cached ad in bridge form: its price is its largest double field. */
    static class BridgeAd implements Bridge {
        double low;
        double high;

        BridgeAd(double low, double high) {
            this.low = low;
            this.high = high;
        }
    }

    /** A bridge ad that also has getCpm: the getter, tried first, wins. */
    public static class BothAd extends CpmAd implements Bridge {
        double field = 9000;

        BothAd() {
            super(300.0);
        }
    }

    static class Cache {
        List<Object> ads = new ArrayList<>();
        List<Object> empty = new ArrayList<>();
        String name = "cache";
    }

    static class Loader {
        Cache cache = new Cache();
    }

    static class MediationAd {
        Loader loader = new Loader();
        Object nothing;
    }

    @Test
    public void bestCachedPriceIsFoundByReflectionAndDividedBy100() {
        MediationAd ad = new MediationAd();
        // Prices of 800 and 1250, a missing price and a String give 1250 / 100 = 12.5; a null ad
        // gives 0.
        ad.loader.cache.ads.addAll(Arrays.asList(new CpmAd(800.0), new BridgeAd(100, 1250), new CpmAd(null), "text"));
        assertEquals(12.5, GromorePriceUtil.getBestPriceInCacheNew(ad), 0);
        assertEquals(0.0, GromorePriceUtil.getBestPriceInCache(null), 0);
    }

    @Test
    public void strategiesAreTriedInOrderAndTheFirstPositiveWins() {
        // getCpm is tried before fields, so BothAd gives 300, not 9000; a negative field is passed
        // over in favour of 1250, and an object with neither gives 0.
        assertEquals(300.0, GromorePriceUtil.findBestEcpm(new BothAd()), 0);
        assertEquals(1250.0, GromorePriceUtil.findBestEcpm(new BridgeAd(-5, 1250)), 0);
        assertEquals(0.0, GromorePriceUtil.findBestEcpm(new Object()), 0);
    }
}
