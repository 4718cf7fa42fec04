/*
 * Turns JSON reply strings into model objects and passes each result to the listener registered
 * for that kind of request. Each JSON parse method works the same way. It parses the string with
 * org.json, copies every key that is present into a fresh model, looks up a listener by a
 * Constants key in ListenerHandler's shared SparseArray, casts it to the matching
 * DataResponseListener sub-interface and calls it. Login, logout and cancel replies skip parsing
 * and forward the raw string. The three lifecycle methods forward SDK events only when a listener
 * is stored. The singleton keeps no state of its own, so routing works only if listeners were
 * stored under those keys before a reply arrives.
 */
package com.ralvonor.coresdk.utils;

import android.util.Log;

import com.ralvonor.coresdk.interfaces.DataResponseListener;
import com.ralvonor.coresdk.models.BalanceResponse;
import com.ralvonor.coresdk.models.Bank;
import com.ralvonor.coresdk.models.BankDetails;
import com.ralvonor.coresdk.models.CommodityBalance;
import com.ralvonor.coresdk.models.ErrorResponse;
import com.ralvonor.coresdk.models.HoldingsResponse;
import com.ralvonor.coresdk.models.Instrument;
import com.ralvonor.coresdk.models.OrderResponse;
import com.ralvonor.coresdk.models.PositionsResponse;
import com.ralvonor.coresdk.models.ProfileResponse;
import com.ralvonor.coresdk.models.SecurityBalance;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataParser {
    /**
     * The only public key constant; parseOrderResponse reads it into the order's user comment,
     * just as it reads the private keys below.
     */
    public static final String USER_COMMENT = "user_comment";
    /**
     * Log tag for the debug message written when a reply fails to parse.
     */
    private static final String TAG = "DataParser";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final DataParser ourInstance = new DataParser();

    /**
     * Top-level key that wraps the payload of positions, balance, holdings, profile and order-list
     * replies; place and modify replies are read without it.
     */
    private static final String DATA = "data";

    /**
     * Keys of one position object; EXCHANGE, PRODUCT, SYMBOL and TOKEN are also read from
     * holdings, instruments and orders.
     */
    private static final String EXCHANGE = "exchange";
    private static final String PRODUCT = "product";
    private static final String SYMBOL = "symbol";
    private static final String TOKEN = "token";
    private static final String BUY_AMOUNT = "buy_amount";
    private static final String SELL_AMOUNT = "sell_amount";
    private static final String BUY_QUANTITY = "buy_quantity";
    private static final String SELL_QUANTITY = "sell_quantity";
    private static final String CF_BUY_AMOUNT = "cf_buy_amount";
    private static final String CF_SELL_AMOUNT = "cf_sell_amount";
    private static final String CF_BUY_QUANTITY = "cf_buy_quantity";
    private static final String CF_SELL_QUANTITY = "cf_sell_quantity";
    private static final String AVG_BUY_PRICE = "avg_buy_price";
    private static final String AVG_SELL_PRICE = "avg_sell_price";
    private static final String NET_QUANTITY = "net_quantity";
    private static final String CLOSE_PRICE = "close_price";
    private static final String LAST_TRADED_PRICE = "last_traded_price";
    private static final String REALIZED_PROFIT = "realized_profit";
    private static final String UNREALIZED_PROFIT = "unrealized_profit";
    private static final String CF_AVG_PRICE = "cf_avg_price";

    /**
     * Margin keys read from both the equity and the commodity objects of a balance reply;
     * LEDGER_BALANCE is read only for commodity.
     */
    private static final String USED_MARGIN = "used_margin";
    private static final String PAYIN_AMOUNT = "payin_amount";
    private static final String SPAN_MARGIN = "span_margin";
    private static final String ADHOC_MARGIN = "adhoc_margin";
    private static final String NOTIONAL_CASH = "notional_cash";
    private static final String AVAILABLE_MARGIN = "available_margin";
    private static final String EXPOSURE_MARGIN = "exposure_margin";
    private static final String LEDGER_BALANCE = "ledger_balance";

    /**
     * Keys of one holding object; INSTRUMENT names its nested array, whose items are read with the
     * exchange, symbol and token keys.
     */
    private static final String COLLATERAL_TYPE = "collateral_type";
    private static final String CNC_USED_QUANTITY = "cnc_used_quantity";
    private static final String QUANTITY = "quantity";
    private static final String COLLATERAL_QTY = "collateral_qty";
    private static final String HAIRCUT = "haircut";
    private static final String AVG_PRICE = "avg_price";
    private static final String INSTRUMENT = "instrument";

    /**
     * Keys of the profile object; NAME is also the name key inside the bank's primary and others
     * entries.
     */
    private static final String CLIENT_ID = "client_id";
    private static final String NAME = "name";
    private static final String EMAIL = "email";
    private static final String PHONE = "phone";
    private static final String IS_ACTIVE = "is_active";
    private static final String BANK_NAME = "bank_name";
    private static final String BANK_ACCOUNT = "bank_account";
    private static final String POA = "poa";
    private static final String DP_ID = "dp_id";
    private static final String EXCHANGES_ENABLED = "exchanges_enabled";
    private static final String PRODUCTS_ENABLED = "products_enabled";
    private static final String BANK = "bank";
    private static final String EQUITY = "equity";
    private static final String COMMODITY = "commodity";

    /**
     * Keys inside the profile's bank object: ACCOUNT sits in each bank entry, PRIMARY holds one
     * entry and OTHERS an array of them.
     */
    private static final String ACCOUNT = "account";
    private static final String PRIMARY = "primary";
    private static final String OTHERS = "others";

    /**
     * Keys of a single order, read by parseOrderResponse for order lists and for place and modify
     * replies.
     */
    private static final String EXCHANGE_ORDER_ID = "exchange_order_id";
    private static final String PARENT_ORDER_ID = "parent_order_id";
    private static final String TIME_IN_MICRO = "time_in_micro";
    private static final String ORDER_ID = "order_id";
    private static final String EXCHANGE_TIME = "exchange_time";
    private static final String STATUS = "status";
    private static final String MESSAGE = "message";
    private static final String IS_AMO = "is_amo";
    private static final String ORDER_TYPE = "order_type";
    private static final String DURATION = "duration";
    private static final String PRICE = "price";
    private static final String TRIGGER_PRICE = "trigger_price";
    private static final String DISCLOSED_QUANTITY = "disclosed_quantity";
    private static final String TRANSACTION_TYPE = "transaction_type";
    private static final String AVERAGE_PRICE = "average_price";
    private static final String TRADED_QUANTITY = "traded_quantity";
    private static final String ORDER_REQUEST_ID = "order_request_id";
    private static final String VALID_DATE = "valid_date";


    /**
     * Private, so the eager ourInstance is the only instance.
     */
    private DataParser() {
    }

    public static DataParser getInstance() {
        return ourInstance;
    }

    /**
     * Reads data as an array of position objects. A reply without data still reaches the GET_POSITIONS slot with
     * an empty list. Unparseable JSON, or data that is not an array, is only logged, and no
     * callback fires.
     */
    public void parsePositionResponse(String response) {
        // Quantities use optInt, and amounts and prices use optDouble. A present but non-numeric
        // value therefore becomes 0 or NaN instead of an error, and a fractional quantity such as
        // 12.7 is truncated to 12.
        try {
            // The list is created before the data check so the listener receives an empty list,
            // not null, when data is absent.
            ArrayList<PositionsResponse> positionsResponses = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has(DATA)) {
                JSONArray jsonArray = jsonObject.getJSONArray(DATA);
                for (int i = 0; i < jsonArray.length(); i++) {
                    PositionsResponse positionsResponse = new PositionsResponse();
                    // getJSONObject throws if an element is not an object, which discards the
                    // whole list and skips the callback, not just that one element.
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // Each setter runs only when its key is present, so absent fields keep
                    // whatever defaults PositionsResponse gives them.
                    if (jsonObject1.has(EXCHANGE)) {
                        positionsResponse.setExchange(jsonObject1.optString(EXCHANGE));
                    }

                    if (jsonObject1.has(PRODUCT)) {
                        positionsResponse.setProduct(jsonObject1.optString(PRODUCT));
                    }

                    if (jsonObject1.has(SYMBOL)) {
                        positionsResponse.setSymbol(jsonObject1.optString(SYMBOL));
                    }

                    if (jsonObject1.has(TOKEN)) {
                        positionsResponse.setToken(jsonObject1.optString(TOKEN));
                    }

                    if (jsonObject1.has(BUY_AMOUNT)) {
                        positionsResponse.setBuyAmount(jsonObject1.optDouble(BUY_AMOUNT));
                    }

                    if (jsonObject1.has(SELL_AMOUNT)) {
                        positionsResponse.setSellAmount(jsonObject1.optDouble(SELL_AMOUNT));
                    }

                    if (jsonObject1.has(BUY_QUANTITY)) {
                        positionsResponse.setBuyQuantity(jsonObject1.optInt(BUY_QUANTITY));
                    }

                    if (jsonObject1.has(SELL_QUANTITY)) {
                        positionsResponse.setSellQuantity(jsonObject1.optInt(SELL_QUANTITY));
                    }

                    // Carried-forward amounts and quantities go to their own setters and are never
                    // merged with the plain buy and sell values.
                    if (jsonObject1.has(CF_BUY_AMOUNT)) {
                        positionsResponse.setCfBuyAmount(jsonObject1.optDouble(CF_BUY_AMOUNT));
                    }

                    if (jsonObject1.has(CF_SELL_AMOUNT)) {
                        positionsResponse.setCfSellAmount(jsonObject1.optDouble(CF_SELL_AMOUNT));
                    }

                    if (jsonObject1.has(CF_BUY_QUANTITY)) {
                        positionsResponse.setCfBuyQuantity(jsonObject1.optInt(CF_BUY_QUANTITY));
                    }

                    if (jsonObject1.has(CF_SELL_QUANTITY)) {
                        positionsResponse.setCfSellQuantity(jsonObject1.optInt(CF_SELL_QUANTITY));
                    }

                    // Average prices, net quantity and profits are copied as sent; none are
                    // computed here from the amounts and quantities.
                    if (jsonObject1.has(AVG_BUY_PRICE)) {
                        positionsResponse.setAvgBuyPrice(jsonObject1.optDouble(AVG_BUY_PRICE));
                    }

                    if (jsonObject1.has(AVG_SELL_PRICE)) {
                        positionsResponse.setAvgSellPrice(jsonObject1.optDouble(AVG_SELL_PRICE));
                    }

                    if (jsonObject1.has(NET_QUANTITY)) {
                        positionsResponse.setNetQuantity(jsonObject1.optInt(NET_QUANTITY));
                    }

                    if (jsonObject1.has(CLOSE_PRICE)) {
                        positionsResponse.setClosePrice(jsonObject1.optDouble(CLOSE_PRICE));
                    }

                    if (jsonObject1.has(LAST_TRADED_PRICE)) {
                        positionsResponse.setLastTradedPrice(jsonObject1.optDouble(LAST_TRADED_PRICE));
                    }

                    if (jsonObject1.has(REALIZED_PROFIT)) {
                        positionsResponse.setRealizedProfit(jsonObject1.optDouble(REALIZED_PROFIT));
                    }

                    if (jsonObject1.has(UNREALIZED_PROFIT)) {
                        positionsResponse.setUnrealizedProfit(jsonObject1.optDouble(UNREALIZED_PROFIT));
                    }

                    if (jsonObject1.has(CF_AVG_PRICE)) {
                        positionsResponse.setCfAvgPrice(jsonObject1.optDouble(CF_AVG_PRICE));
                    }

                    // One entry per array element, in array order.
                    positionsResponses.add(positionsResponse);
                }
            }

            ((DataResponseListener.GetPositionsListener) ListenerHandler.getInstance().listeners.get(Constants.GET_POSITIONS)).onGetPositionResponse(positionsResponses);
        } catch (JSONException e) {
            // Only JSONException is handled. If no GET_POSITIONS listener is stored, the callback
            // throws NullPointerException, and a listener of another type throws
            // ClassCastException; both reach the caller.
            Log.d(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Builds a BalanceResponse whose equity and commodity parts are set only when data holds those
     * objects, then sends it to the GET_BALANCE listener even when data is absent. Each margin
     * uses has ? optDouble : 0.0, so a missing key gives 0.0 while a present non-numeric value
     * gives NaN.
     */
    public void parseBalanceResponse(String response) {
        try {
            BalanceResponse balanceResponse = new BalanceResponse();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has(DATA)) {
                // getJSONObject throws if data is not an object, which skips the callback; the
                // same holds for equity and commodity below.
                JSONObject jsonObject1 = jsonObject.getJSONObject(DATA);
                if (jsonObject1.has(EQUITY)) {
                    SecurityBalance securityBalance = new SecurityBalance();
                    // getJSONObject(EQUITY) is looked up again for each field, and each call
                    // returns the same nested object.
                    securityBalance.setUsedMargin(jsonObject1.getJSONObject(EQUITY).has(USED_MARGIN) ? jsonObject1.getJSONObject(EQUITY).optDouble(USED_MARGIN) : 0.0);
                    securityBalance.setPayInAmount(jsonObject1.getJSONObject(EQUITY).has(PAYIN_AMOUNT) ? jsonObject1.getJSONObject(EQUITY).optDouble(PAYIN_AMOUNT) : 0.0);
                    securityBalance.setSpanMargin(jsonObject1.getJSONObject(EQUITY).has(SPAN_MARGIN) ? jsonObject1.getJSONObject(EQUITY).optDouble(SPAN_MARGIN) : 0.0);
                    securityBalance.setAdhocMargin(jsonObject1.getJSONObject(EQUITY).has(ADHOC_MARGIN) ? jsonObject1.getJSONObject(EQUITY).optDouble(ADHOC_MARGIN) : 0.0);
                    securityBalance.setNotionalCash(jsonObject1.getJSONObject(EQUITY).has(NOTIONAL_CASH) ? jsonObject1.getJSONObject(EQUITY).optDouble(NOTIONAL_CASH) : 0.0);
                    securityBalance.setAvailableMargin(jsonObject1.getJSONObject(EQUITY).has(AVAILABLE_MARGIN) ? jsonObject1.getJSONObject(EQUITY).optDouble(AVAILABLE_MARGIN) : 0.0);
                    securityBalance.setExposureMargin(jsonObject1.getJSONObject(EQUITY).has(EXPOSURE_MARGIN) ? jsonObject1.getJSONObject(EQUITY).optDouble(EXPOSURE_MARGIN) : 0.0);

                    balanceResponse.setSecurityBalance(securityBalance);
                }

                // Same seven margins as equity, plus ledger_balance, which only the commodity
                // balance carries.
                if (jsonObject1.has(COMMODITY)) {
                    CommodityBalance commodityBalance = new CommodityBalance();
                    commodityBalance.setUsedMargin(jsonObject1.getJSONObject(COMMODITY).has(USED_MARGIN) ? jsonObject1.getJSONObject(COMMODITY).optDouble(USED_MARGIN) : 0.0);
                    commodityBalance.setPayInAmount(jsonObject1.getJSONObject(COMMODITY).has(PAYIN_AMOUNT) ? jsonObject1.getJSONObject(COMMODITY).optDouble(PAYIN_AMOUNT) : 0.0);
                    commodityBalance.setSpanMargin(jsonObject1.getJSONObject(COMMODITY).has(SPAN_MARGIN) ? jsonObject1.getJSONObject(COMMODITY).optDouble(SPAN_MARGIN) : 0.0);
                    commodityBalance.setAdhocMargin(jsonObject1.getJSONObject(COMMODITY).has(ADHOC_MARGIN) ? jsonObject1.getJSONObject(COMMODITY).optDouble(ADHOC_MARGIN) : 0.0);
                    commodityBalance.setNotionalCash(jsonObject1.getJSONObject(COMMODITY).has(NOTIONAL_CASH) ? jsonObject1.getJSONObject(COMMODITY).optDouble(NOTIONAL_CASH) : 0.0);
                    commodityBalance.setAvailableMargin(jsonObject1.getJSONObject(COMMODITY).has(AVAILABLE_MARGIN) ? jsonObject1.getJSONObject(COMMODITY).optDouble(AVAILABLE_MARGIN) : 0.0);
                    commodityBalance.setExposureMargin(jsonObject1.getJSONObject(COMMODITY).has(EXPOSURE_MARGIN) ? jsonObject1.getJSONObject(COMMODITY).optDouble(EXPOSURE_MARGIN) : 0.0);
                    commodityBalance.setLedgerBalance(jsonObject1.getJSONObject(COMMODITY).has(LEDGER_BALANCE) ? jsonObject1.getJSONObject(COMMODITY).optDouble(LEDGER_BALANCE) : 0.0);

                    balanceResponse.setCommodityBalance(commodityBalance);
                }
            }

            ((DataResponseListener.GetBalanceListener) ListenerHandler.getInstance().listeners.get(Constants.GET_BALANCE)).onGetBalanceResponse(balanceResponse);
        } catch (JSONException e) {
            // On any JSON error the GET_BALANCE listener is not called at all.
            Log.d(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Unlike positions, the GET_HOLDINGS callback sits inside the data check. A reply without data
     * therefore produces no callback at all.
     */
    public void parseHoldingsResponse(String response) {
        // Builds one HoldingsResponse per data element, each with its own instrument list, so
        // instruments never carry over from one holding to the next.
        try {
            JSONObject jsonObject = new JSONObject(response);
            ArrayList<HoldingsResponse> holdingsResponses = new ArrayList<>();
            if (jsonObject.has(DATA)) {
                JSONArray jsonArray = jsonObject.getJSONArray(DATA);
                for (int i = 0; i < jsonArray.length(); i++) {
                    HoldingsResponse holdingsResponse = new HoldingsResponse();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    if (jsonObject1.has(PRODUCT)) {
                        holdingsResponse.setProduct(jsonObject1.optString(PRODUCT));
                    }

                    if (jsonObject1.has(COLLATERAL_TYPE)) {
                        holdingsResponse.setCollateralType(jsonObject1.optString(COLLATERAL_TYPE));
                    }

                    if (jsonObject1.has(CNC_USED_QUANTITY)) {
                        holdingsResponse.setCncUsedQuantity(jsonObject1.optInt(CNC_USED_QUANTITY));
                    }

                    if (jsonObject1.has(QUANTITY)) {
                        holdingsResponse.setQuantity(jsonObject1.optInt(QUANTITY));
                    }

                    if (jsonObject1.has(COLLATERAL_QTY)) {
                        holdingsResponse.setCollateralQty(jsonObject1.optInt(COLLATERAL_QTY));
                    }

                    // haircut is read with optInt, so a fractional value such as 12.5 becomes 12.
                    if (jsonObject1.has(HAIRCUT)) {
                        holdingsResponse.setHaircut(jsonObject1.optInt(HAIRCUT));
                    }

                    // Unlike the other numeric holding fields, avg_price is stored as a string,
                    // and no number conversion happens here.
                    if (jsonObject1.has(AVG_PRICE)) {
                        holdingsResponse.setAvgPrice(jsonObject1.optString(AVG_PRICE));
                    }

                    // Created for each holding and always set at the end, so every holding carries
                    // a non-null list that may be empty.
                    ArrayList<Instrument> instruments = new ArrayList<>();
                    if (jsonObject1.has(INSTRUMENT)) {
                        // getJSONArray throws if instrument is not an array, which abandons every
                        // holding parsed so far.
                        JSONArray instrumentArray = jsonObject1.getJSONArray(INSTRUMENT);
                        for (int j = 0; j < instrumentArray.length(); j++) {
                            Instrument instrument = new Instrument();
                            JSONObject instrumentObject = instrumentArray.getJSONObject(j);
                            if (instrumentObject.has(EXCHANGE)) {
                                instrument.setExchange(instrumentObject.optString(EXCHANGE));
                            }

                            if (instrumentObject.has(SYMBOL)) {
                                instrument.setSymbol(instrumentObject.optString(SYMBOL));
                            }

                            if (instrumentObject.has(TOKEN)) {
                                instrument.setToken(instrumentObject.optString(TOKEN));
                            }

                            instruments.add(instrument);
                        }
                    }

                    // Set even when the instrument key was absent, leaving an empty list.
                    holdingsResponse.setInstrument(instruments);

                    holdingsResponses.add(holdingsResponse);
                }
                ((DataResponseListener.GetHoldingsListener) ListenerHandler.getInstance().listeners.get(Constants.GET_HOLDINGS)).onGetHoldingsResponse(holdingsResponses);
            }
        } catch (JSONException e) {
            // A JSON error anywhere, even inside one holding's instrument list, ends without a
            // GET_HOLDINGS callback.
            Log.d(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Passes the raw reply on unparsed. There is no try block, so a missing LOGIN listener throws
     * NullPointerException to the caller.
     */
    public void parseLoginResponse(String response) {
        ((DataResponseListener.OnLoginListener) ListenerHandler.getInstance().listeners.get(Constants.LOGIN)).onLoginResponse(response);
    }

    /**
     * data holds one profile object. A reply without data still delivers an empty ProfileResponse
     * to the GET_PROFILE slot.
     */
    public void parseGetProfileResponse(String response) {
        // Each present key is copied onto the ProfileResponse; lists and bank details are built
        // only when their keys exist.
        try {
            JSONObject jsonObject = new JSONObject(response);
            ProfileResponse profileResponse = new ProfileResponse();
            if (jsonObject.has(DATA)) {
                JSONObject jsonObject1 = jsonObject.getJSONObject(DATA);
                if (jsonObject1.has(CLIENT_ID)) {
                    profileResponse.setClientId(jsonObject1.optString(CLIENT_ID));
                }

                if (jsonObject1.has(NAME)) {
                    profileResponse.setName(jsonObject1.optString(NAME));
                }

                if (jsonObject1.has(EMAIL)) {
                    profileResponse.setEmail(jsonObject1.optString(EMAIL));
                }

                if (jsonObject1.has(PHONE)) {
                    profileResponse.setPhone(jsonObject1.optString(PHONE));
                }

                // optBoolean yields true only for a JSON true or the string "true" in any letter
                // case, and false for anything else; poa below behaves the same way.
                if (jsonObject1.has(IS_ACTIVE)) {
                    profileResponse.setIsActive(jsonObject1.optBoolean(IS_ACTIVE));
                }

                if (jsonObject1.has(BANK_NAME)) {
                    profileResponse.setBankName(jsonObject1.optString(BANK_NAME));
                }

                if (jsonObject1.has(BANK_ACCOUNT)) {
                    profileResponse.setBankAccount(jsonObject1.optString(BANK_ACCOUNT));
                }

                if (jsonObject1.has(POA)) {
                    profileResponse.setPoa(jsonObject1.optBoolean(POA));
                }

                if (jsonObject1.has(DP_ID)) {
                    profileResponse.setDpId(jsonObject1.optString(DP_ID));
                }

                // Each element goes through optString, so a number such as 5 in the array is
                // stored as the string "5".
                if (jsonObject1.has(EXCHANGES_ENABLED)) {
                    ArrayList<String> exchangesEnabled = new ArrayList<>();
                    JSONArray jsonArray = jsonObject1.getJSONArray(EXCHANGES_ENABLED);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        exchangesEnabled.add(jsonArray.optString(i));
                    }

                    profileResponse.setExchangesEnabled(exchangesEnabled);
                }

                if (jsonObject1.has(PRODUCTS_ENABLED)) {
                    ArrayList<String> productEnabled = new ArrayList<>();
                    JSONArray jsonArray = jsonObject1.getJSONArray(PRODUCTS_ENABLED);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        productEnabled.add(jsonArray.optString(i));
                    }

                    profileResponse.setProductsEnabled(productEnabled);
                }

                // Bank details are attached only when primary exists. Without primary, others is
                // never read and the profile's bank stays unset.
                if (jsonObject1.has(BANK)) {
                    BankDetails bankDetails = new BankDetails();
                    if (jsonObject1.getJSONObject(BANK).has(PRIMARY)) {
                        Bank bank = new Bank();
                        // getJSONObject(PRIMARY) throws if primary is not an object, which skips
                        // the whole profile callback; a missing account or name inside it becomes
                        // an empty string.
                        bank.setAccount(jsonObject1.getJSONObject(BANK).getJSONObject(PRIMARY).optString(ACCOUNT));
                        bank.setName(jsonObject1.getJSONObject(BANK).getJSONObject(PRIMARY).optString(NAME));

                        bankDetails.setPrimary(bank);
                        // others is checked only inside the primary branch, so its presence alone
                        // sets nothing.
                        if (jsonObject1.getJSONObject(BANK).has(OTHERS)) {
                            ArrayList<Bank> others = new ArrayList<>();
                            JSONArray jsonArray = jsonObject1.getJSONObject(BANK).getJSONArray(OTHERS);
                            for (int j = 0; j < jsonArray.length(); j++) {
                                Bank bank1 = new Bank();
                                // Each others element must be an object or the whole reply fails;
                                // a missing name or account becomes an empty string through
                                // optString.
                                bank1.setName(jsonArray.getJSONObject(j).optString(NAME));
                                bank1.setAccount(jsonArray.getJSONObject(j).optString(ACCOUNT));
                                others.add(bank1);
                            }
                            bankDetails.setOthers(others);
                        }

                        profileResponse.setBank(bankDetails);
                    }
                }
            }

            ((DataResponseListener.GetProfileListener) ListenerHandler.getInstance().listeners.get(Constants.GET_PROFILE)).onGetProfileResponse(profileResponse);
        } catch (JSONException e) {
            // No GET_PROFILE callback on a JSON error.
            Log.d(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Sends every order in data, in array order, to the GET_ORDERS listener; an absent data key
     * still yields an empty list.
     */
    public void parseGetOrdersResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            ArrayList<OrderResponse> orderResponses = new ArrayList<>();
            if (jsonObject.has(DATA)) {
                JSONArray jsonArray = jsonObject.getJSONArray(DATA);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // parseOrderResponse returns a new object for each element, so every object
                    // element is kept. A non-object element makes getJSONObject throw, which
                    // aborts the whole list.
                    OrderResponse orderResponse = parseOrderResponse(jsonArray.getJSONObject(i));
                    if (orderResponse != null)
                        orderResponses.add(orderResponse);
                }
            }

            ((DataResponseListener.GetOrdersListener) ListenerHandler.getInstance().listeners.get(Constants.GET_ORDERS)).onGetOrdersResponse(orderResponses);
        } catch (JSONException e) {
            Log.d(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Forwards the raw logout reply unparsed, with the same precondition as login: a LOGOUT
     * listener must be stored.
     */
    public void parseLogoutResponse(String response) {
        ((DataResponseListener.OnLogoutListener) ListenerHandler.getInstance().listeners.get(Constants.LOGOUT)).onLogoutResponse(response);
    }

    /**
     * Order fields are read from the top level of the reply, not from a data key. On malformed
     * JSON, the PLACE_ORDER slot still fires with null, so its listener must accept a null order.
     */
    public void parsePlaceOrderResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // parseOrderResponse uses only has and opt calls, so the catch below is reached only
            // through the JSONObject constructor.
            OrderResponse orderResponse = parseOrderResponse(jsonObject);
            ((DataResponseListener.OnPlaceOrderListener) ListenerHandler.getInstance().listeners.get(Constants.PLACE_ORDER)).onPlaceOrderResponse(orderResponse);
        } catch (JSONException e) {
            Log.d(TAG, e.getLocalizedMessage());
            ((DataResponseListener.OnPlaceOrderListener) ListenerHandler.getInstance().listeners.get(Constants.PLACE_ORDER)).onPlaceOrderResponse(null);
        }
    }

    /**
     * Parsed the same way as placing an order. On a JSON error, the MODIFY_ORDER slot still fires with null, so
     * its listener must accept a null order.
     */
    public void parseModifyOrderResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            OrderResponse orderResponse = parseOrderResponse(jsonObject);
            ((DataResponseListener.OnModifyOrderListener) ListenerHandler.getInstance().listeners.get(Constants.MODIFY_ORDER)).onModifyOrderResponse(orderResponse);
        } catch (JSONException e) {
            Log.d(TAG, e.getLocalizedMessage());
            ((DataResponseListener.OnModifyOrderListener) ListenerHandler.getInstance().listeners.get(Constants.MODIFY_ORDER)).onModifyOrderResponse(null);
        }
    }

    /**
     * Cancel replies are forwarded as raw strings; only place and modify build an OrderResponse.
     */
    public void parseCancelOrderResponse(String response) {
        ((DataResponseListener.OnCancelOrderListener) ListenerHandler.getInstance().listeners.get(Constants.CANCEL_ORDER)).onCancelOrderResponse(response);
    }

    /**
     * Unlike the parse methods, the three lifecycle notifications check the slot first, so a
     * missing listener is skipped instead of throwing.
     */
    public void onCoreSDKInitialised() {
        // The stored listener is cast to the base DataResponseListener, not to a sub-interface.
        if (ListenerHandler.getInstance().listeners.get(Constants.CORE_SDK_INITIALIZED) != null)
            ((DataResponseListener) ListenerHandler.getInstance().listeners.get(Constants.CORE_SDK_INITIALIZED)).onCoreSDKInitialised();
    }

    /**
     * Forwards the ErrorResponse as given, without inspecting it, when a CORE_SDK_ERROR listener
     * exists.
     */
    public void onCoreSDKError(ErrorResponse errorResponse) {
        if (ListenerHandler.getInstance().listeners.get(Constants.CORE_SDK_ERROR) != null)
            ((DataResponseListener) ListenerHandler.getInstance().listeners.get(Constants.CORE_SDK_ERROR)).onCoreSDKError(errorResponse);
    }

    /**
     * Forwards the close reason unchanged when a CORE_SDK_CLOSE listener exists.
     */
    public void onCoreSDKClose(String reason) {
        if (ListenerHandler.getInstance().listeners.get(Constants.CORE_SDK_CLOSE) != null)
            ((DataResponseListener) ListenerHandler.getInstance().listeners.get(Constants.CORE_SDK_CLOSE)).onCoreSDKClose(reason);
    }

    /**
     * Copies every order key present in object onto a fresh OrderResponse, and absent keys keep
     * the model's defaults. Prices use optDouble, quantities optInt, the AMO flag optBoolean, and
     * ids, times and text optString. Nothing here throws JSONException.
     */
    private OrderResponse parseOrderResponse(JSONObject object) {
        OrderResponse orderResponse = new OrderResponse();
        if (object.has(EXCHANGE)) {
            orderResponse.setExchange(object.optString(EXCHANGE));
        }

        if (object.has(TOKEN)) {
            orderResponse.setToken(object.optString(TOKEN));
        }

        if (object.has(SYMBOL)) {
            orderResponse.setSymbol(object.optString(SYMBOL));
        }

        if (object.has(PRODUCT)) {
            orderResponse.setProduct(object.optString(PRODUCT));
        }

        if (object.has(ORDER_TYPE)) {
            orderResponse.setOrderType(object.optString(ORDER_TYPE));
        }

        if (object.has(DURATION)) {
            orderResponse.setDuration(object.optString(DURATION));
        }

        if (object.has(PRICE)) {
            orderResponse.setPrice(object.optDouble(PRICE));
        }

        if (object.has(TRIGGER_PRICE)) {
            orderResponse.setTriggerPrice(object.optDouble(TRIGGER_PRICE));
        }

        if (object.has(QUANTITY)) {
            orderResponse.setQuantity(object.optInt(QUANTITY));
        }

        if (object.has(DISCLOSED_QUANTITY)) {
            orderResponse.setDisclosedQuantity(object.optInt(DISCLOSED_QUANTITY));
        }

        if (object.has(TRANSACTION_TYPE)) {
            orderResponse.setTransactionType(object.optString(TRANSACTION_TYPE));
        }

        if (object.has(AVERAGE_PRICE)) {
            orderResponse.setAveragePrice(object.optDouble(AVERAGE_PRICE));
        }

        if (object.has(TRADED_QUANTITY)) {
            orderResponse.setTradedQuantity(object.optInt(TRADED_QUANTITY));
        }

        if (object.has(MESSAGE)) {
            orderResponse.setMessage(object.optString(MESSAGE));
        }

        if (object.has(EXCHANGE_ORDER_ID)) {
            orderResponse.setExchangeOrderId(object.optString(EXCHANGE_ORDER_ID));
        }

        if (object.has(PARENT_ORDER_ID)) {
            orderResponse.setParentOrderId(object.optString(PARENT_ORDER_ID));
        }

        if (object.has(ORDER_ID)) {
            orderResponse.setOrderId(object.optString(ORDER_ID));
        }

        // Exchange time and time_in_micro are stored as strings, and no time parsing happens here.
        if (object.has(EXCHANGE_TIME)) {
            orderResponse.setExchangeTime(object.optString(EXCHANGE_TIME));
        }

        if (object.has(TIME_IN_MICRO)) {
            orderResponse.setTimeInMicro(object.optString(TIME_IN_MICRO));
        }

        if (object.has(STATUS)) {
            orderResponse.setStatus(object.optString(STATUS));
        }

        // is_amo becomes true only for a JSON true or the string "true"; any other value gives
        // false.
        if (object.has(IS_AMO)) {
            orderResponse.setIsAmo(object.optBoolean(IS_AMO));
        }

        if (object.has(VALID_DATE)) {
            orderResponse.setValidDate(object.optString(VALID_DATE));
        }

        if (object.has(ORDER_REQUEST_ID)) {
            orderResponse.setOrderRequestId(object.optString(ORDER_REQUEST_ID));
        }

        if (object.has(USER_COMMENT)) {
            orderResponse.setUserComment(object.optString(USER_COMMENT));
        }

        // Never null; the object may have no fields set if none of the keys appear.
        return orderResponse;
    }
}
