/*
 * Checks the money, currency-name, count and size formatters against fixed inputs.
 */
package core.lib.sdk.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AdPolicy;
import lib.core.app.common.constant.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MoneyFormatTest {

    @Test
    public void amountsAreCentsShownAsYuan() {
        // Amounts are cents: 1250 shows as 12.5 with the trailing zero dropped, 1000 as 10, 5 as
        // 0.05; text that does not parse gives 0.
        assertEquals("12.5", MoneyFormat.format(1250));
        assertEquals("10", MoneyFormat.format(1000));
        assertEquals("0.05", MoneyFormat.format(5));
        assertEquals(1250, MoneyFormat.parseMoney("12.5"));
        assertEquals(0, MoneyFormat.parseMoney("abc"));
    }

    @Test
    public void currencyNameComesFromTheConfig() throws Exception {
        assertEquals("我的平台币", MoneyFormat.format("我的{currency}"));
        // A config with currencyname replaces the default name in {currency}; applying {}
        // afterwards brings the default back for later tests.
        AppConfig.apply("{\"currencyname\":\"金豆\"}");
        assertEquals("我的金豆", MoneyFormat.format("我的{currency}"));
        AppConfig.apply("{}");
    }

    @Test
    public void countsAndSizesAreShortened() {
        assertEquals("9999", AdPolicy.formatCount(9999));
        // 12345 is 1.2345 units of ten thousand, shown with one decimal as 1.2万; 1536 × 1024 bytes
        // is 1.5 × 1024 × 1024, shown as 1.5M.
        assertEquals("1.2万", AdPolicy.formatCount(12345));
        assertEquals("512K", AdPolicy.formatSize(512 * 1024));
        assertEquals("1.5M", AdPolicy.formatSize(1536 * 1024));
    }
}
