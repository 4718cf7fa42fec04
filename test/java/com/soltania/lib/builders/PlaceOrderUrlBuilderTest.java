/*
 * Robolectric tests of PlaceOrderUrlBuilder, run on Robolectric because the data helper parses
 * URLs with Android's Uri. A single item gives isbasket=0 and a list gives isbasket=1. Either way
 * the items go out as a URL-encoded JSON array in the data parameter, which the data helper
 * decodes and parses to check individual fields. setUp initialises the library with "V1", which
 * every expected URL carries as ordsrc.
 */
package com.soltania.lib.builders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltania.lib.EdelTradeLib;
import com.soltania.lib.constants.EqProductType;
import com.soltania.lib.constants.OrderActionType;
import com.soltania.lib.constants.OrderType;
import com.soltania.lib.constants.TocType;
import com.soltania.lib.vo.EqOrderItem;
import com.soltania.lib.vo.MfRedeemOrderItem;
import com.soltania.lib.vo.NfoOrderItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlaceOrderUrlBuilderTest {
    private static final String BASE = "https://www.broker.example/login";

    @Before
    public void setUp() {
        EdelTradeLib.init("V1");
    }

    @Test
    public void buildsSingleAndBasketOrderUrls() {
        EqOrderItem eq = new EqOrderItem();
        eq.setNseScripSymbol("INFY");
        eq.setQuantity(5);
        eq.setProductType(EqProductType.CNC);
        eq.setOrderType(OrderType.LIMIT);
        eq.setLimitPrc(1500.5);
        eq.setActionType(OrderActionType.BUY);

        String single = new PlaceOrderUrlBuilder(eq).getUrl();
        // %5B is the encoded "[", so data must start as a JSON array even for one item.
        assertTrue(single, single.startsWith(BASE + "?ottype=place-order&ordsrc=V1&isbasket=0&data=%5B"));
        JsonObject sent = data(single).get(0).getAsJsonObject();
        assertEquals("INFY", sent.get("snse").getAsString());
        // Compared through toString, so the quantity must be sent as the integer 5, not 5.0 or
        // "5".
        assertEquals("5", sent.get("qty").toString());
        assertEquals(1500.5, sent.get("lPrc").getAsDouble(), 0);
        assertEquals("LIMIT", sent.get("oTyp").getAsString());
        // esip is checked only as the text false.
        assertEquals("false", sent.get("esip").getAsString());
        eq.setNseScripSymbol("M&M");
        // The symbol "M&M" must round-trip, so the ampersand is encoded and does not split the
        // query.
        assertEquals("M&M", data(new PlaceOrderUrlBuilder(eq).getUrl()).get(0).getAsJsonObject().get("snse").getAsString());

        // A basket may mix equity and mutual-fund redeem items; the second element keeps the ISIN.
        String basket = new PlaceOrderUrlBuilder(Arrays.asList(eq, new MfRedeemOrderItem("INE009A01021"))).getUrl();
        assertTrue(basket, basket.startsWith(BASE + "?ottype=place-order&ordsrc=V1&isbasket=1&data=%5B"));
        assertEquals(2, data(basket).size());
        assertEquals("INE009A01021", data(basket).get(1).getAsJsonObject().get("isin").getAsString());

        // A section URL carries only ottype and ordsrc, with no isbasket or data.
        assertEquals(BASE + "?ottype=see-holdings&ordsrc=V1", new EdelSectionUrlBuilder(TocType.HOLDINGS).build().getUrl());
    }

    @Test
    public void rejectsInvalidOrders() {
        EqOrderItem bothExchanges = new EqOrderItem();
        bothExchanges.setNseScripSymbol("INFY");
        bothExchanges.setBseScripSymbol("500209");
        // Setting both NSE and BSE symbols must be rejected, and only when getUrl runs.
        assertThrows(IllegalStateException.class, () -> new PlaceOrderUrlBuilder(bothExchanges).getUrl());
        assertThrows(NullPointerException.class, () -> new PlaceOrderUrlBuilder(new NfoOrderItem("")).getUrl());
        // An empty list is rejected by the constructor itself, before getUrl.
        assertThrows(IllegalStateException.class, () -> new PlaceOrderUrlBuilder(new ArrayList<>()));
    }

    private static JsonArray data(String url) {
        // getQueryParameter decodes the percent-encoding, giving back the raw JSON text.
        return JsonParser.parseString(Uri.parse(url).getQueryParameter("data")).getAsJsonArray();
    }
}
