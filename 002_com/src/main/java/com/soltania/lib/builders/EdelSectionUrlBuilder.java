/*
 * Builds a URL for one section type: the base URL plus a query carrying the type's value and the
 * vendor ID, read at build time.
 */
package com.soltania.lib.builders;

import com.soltania.lib.EdelTradeLib;
import com.soltania.lib.constants.TocType;

public class EdelSectionUrlBuilder implements EdelUrlBuilder {
    private String query;
    private TocType tocType;

    public EdelSectionUrlBuilder(TocType tocType) {
        this.tocType = tocType;
    }

    private void buildQuery() {
        StringBuilder stringBuilder = new StringBuilder("?" + "ottype=" + tocType.getValue()
                                                                + "&ordsrc=" + EdelTradeLib.getVendorId());

        query = stringBuilder.toString();
    }

    /**
     * build must run before getUrl; until then query is null and the URL ends in the text null.
     */
    public EdelSectionUrlBuilder build() {
        buildQuery();
        return this;
    }

    @Override
    public String getUrl() {
        return EdelTradeLib.getBaseUrl() + query;
    }
}
