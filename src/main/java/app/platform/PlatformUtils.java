/*
 * Static helpers for the billing code: lazily cached device and app facts, timestamp and locale
 * strings, catalog parsing into two lookup maps, and RSA signature checks. The send methods pass
 * results to a Handler as maps built from the key constants below. RETRY_DELAYS_SECONDS sets the
 * schedule for the background runnables that retry network calls.
 */
package app.platform;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;

import app.billing.Purchase;
import app.billing.ProductCatalog;
import app.billing.PurchaseCallback;
import app.billing.ResultCallback;
import app.billing.common.Logger;
import provider.StoreAdapter;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformUtils {
	
	/**
	 * Lazily filled caches; once set, they are returned without being read again for the rest of
	 * the process.
	 */
	private static String packageName = null;

	private static String appLabel = null;
	
	private static String serialNumber = null;

	private static String androidId = null;

	private static final String STRING_PREFIX = "string:";

	/**
	 * Meta-data bundle read with the context passed to the first getMetaDataValue call; later
	 * calls reuse it and ignore their context.
	 */
	private static Bundle metaData = null;

	public static final String APP_ID = "appId";
	public static final String APP_KEY = "appKey";
	public static final String API_KEY = "apiKey";
	public static final String UDP_CATALOG_FILE = "UDPCatalog.json";
	/**
	 * Map keys for the payloads built by the send methods; the receiving handler has to read with
	 * these same strings.
	 */
	public static final String CHANNEL_KEY = "CHANNEL";
	public static final String DEVICE_PLAYER_KEY = "DEVICE_PLAYER";
	public static final String CLIENT_CREDENTIALS_PLAYER_KEY = "CLIENT_CREDENTIALS_PLAYER";
	public static final String HASH_KEY = "hashKey";
	public static final String INVENTORY_INFO_KEY = "INVENTORYINFO";
	public static final String LOGIN_TOKEN_KEY = "LOGINTOKEN";
	public static final String CHANNEL_NAME_KEY = "CHANNEL_NAME";
	public static final String PUBLIC_KEY = "publicKey";
	public static final String MESSAGE_KEY = "MESSAGE";
	public static final String PURCHASE_JSON_KEY = "PURCHASEJSONSTRING";
	public static final String RESULT_KEY = "RESULT";
	public static final String PLAYER_OFFLINE_MESSAGE = "player offline";
	public static final String UDP_CALLBACK_KEY = "UDPCALLBACK";
	public static final String UID_KEY = "UID";

	/**
	 * Seconds slept before each retry attempt, so the first attempt runs at once and the last one
	 * starts after 0+3+10+60+180+300 = 553 seconds of sleeping. The array length sets the number
	 * of attempts.
	 */
	public static int[] RETRY_DELAYS_SECONDS = new int[]{
			0,
			3,
			10,
			60,
			180,
			300,
	};
	
	public static String getAndroidId(Context context) {
		// Settings are queried again until a non-null value comes back, and that value is then
		// cached.
		if (androidId == null) {
			androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}

		return androidId;
	}
	
	public static String getMetaDataValue(Context context, String key)
			throws PackageManager.NameNotFoundException {
		if (metaData == null) {
			metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).metaData;
		}

		// A value stored as "string:abc" is returned as "abc".
		String preVal = String.valueOf(metaData.get(key));

		// A missing key gives the text "null", because String.valueOf renders a null object that
		// way.
		return preVal.startsWith(STRING_PREFIX) ? preVal.substring(STRING_PREFIX.length()) : preVal;
	}
	
	public static String getAppLabel(Context context) {
		if(appLabel == null) {
			try {
				ApplicationInfo applicationInfo = context.getApplicationInfo();
				int stringId = applicationInfo.labelRes;
				// A labelRes of 0 means the label is a plain string rather than a resource. If
				// anything here throws, appLabel stays null and the next call tries again.
				appLabel = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
			} catch (Exception ignored) {
			}
		}

		return appLabel;
	}
	
	public static Activity getCurrentActivity() {
		return UnityPlayer.currentActivity;
	}
	
	public static String getPackageName() {
		// The context is read before the cache check, so the Unity player's current activity has
		// to be set even when the name is already cached.
		Context context = UnityPlayer.currentActivity.getApplicationContext();
		if (packageName == null) {
			try {
				packageName = context.getPackageName();
				if (packageName == null) {
					packageName = "UNKNOWN";
				}
			} catch (Exception ex) {
			}
		}
		return packageName;
	}
	
	public static Purchase findProduct(BillingHandler billingHandler, String channel, String jsonString) {
		// Null or empty JSON yields no purchase; otherwise the store adapter parses the raw JSON
		// and builds the purchase from the parsed form.
		if (PlatformUtils.isEmpty(jsonString)) {
			return null;
		}

		StoreAdapter storeAdapter = billingHandler.platform.getStoreAdapter();

		return storeAdapter.buildTransaction(billingHandler, storeAdapter.parseStoreJson(jsonString));
	}
	
	public static String getSerialNumber() {
		if (serialNumber == null) {
			String serial = "UNKNOWN";
			try {
				// A missing ro.serialno gives the default "unknown", while any reflection failure
				// leaves "UNKNOWN"; either value is cached.
				Class<?> c = Class.forName("android.os.SystemProperties");
				Method get = c.getMethod("get", String.class, String.class);
				serial = (String) get.invoke(c, "ro.serialno", "unknown");
			} catch (Exception ignored) {
			}
			serialNumber = serial;
		}
		return serialNumber;
	}
	
	public static String getUtcTimestamp() {
		// A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, unshared.
		// The quoted T and Z are literals, and the zero-offset zone makes the time UTC.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		SimpleTimeZone stz = new SimpleTimeZone(0, "UTC");
		simpleDateFormat.setTimeZone(stz);
		return simpleDateFormat.format(new Date());
	}
	
	/**
	 * The default locale, e.g. en_US.
	 */
	public static String getLocale() {
		return Locale.getDefault().toString();
	}

	/**
	 * The default time zone's id, e.g. Europe/Paris.
	 */
	public static String getTimezone() {
		return TimeZone.getDefault().getID();
	}

	public static boolean isEmpty(String str) {
		// Only null and the zero-length string count as empty; a string of spaces does not.
		return str == null || str.equals("");
	}
	
	public static void parseCatalog(
		JSONObject catalog,
		String catalogValue,
		Map<String, String> keyToValueMap,
		Map<String, String> valueToKeyMap) {
		// With a null catalog, both maps keep their old contents rather than being cleared.
		if (catalog == null) {
			return;
		}

		keyToValueMap.clear();
		valueToKeyMap.clear();
		// For {"gold":{"id":"g1"}} with catalogValue "id", keyToValueMap gets gold to g1 and
		// valueToKeyMap gets g1 to gold. If two entries share a value, valueToKeyMap keeps the one
		// iterated last.
		Iterator keys = catalog.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			try {
				String value = catalog.getJSONObject(key).getString(catalogValue);
				keyToValueMap.put(key, value);
				valueToKeyMap.put(value, key);
			} catch (JSONException e) {
				Logger.error("Cannot Parse UDPCatalog!");
			}
		}
	}
	
	/**
	 * Each send method posts a map under the shared key constants; the what code, a ResultCodes
	 * value, tells the handler which payload type it holds.
	 */
	public static void sendPaymentMessage(Handler mHandler, String channel, Integer result, String jsonResult, String message, PurchaseCallback callback) {
		Message msg = new Message();
		// Payment and purchase payloads are built the same way and differ only in this what code.
		msg.what = ResultCodes.CODE_CONSUME;
		Map map = new HashMap();
		map.put(CHANNEL_KEY, channel);
		map.put(RESULT_KEY, result);
		map.put(MESSAGE_KEY, message);
		map.put(PURCHASE_JSON_KEY, jsonResult);
		map.put(UDP_CALLBACK_KEY, callback);
		msg.obj = map;
		mHandler.sendMessage(msg);
	}
	
	public static void sendLoginMessage(Handler mHandler, String channel, Integer result, String message, String userid, String loginToken, ResultCallback callback) {
		Message msg = new Message();
		msg.what = ResultCodes.CODE_INIT;
		Map map = new HashMap();
		map.put(CHANNEL_KEY, channel);
		map.put(RESULT_KEY, result);
		map.put(MESSAGE_KEY, message);
		map.put(UID_KEY, userid);
		map.put(LOGIN_TOKEN_KEY, loginToken);
		map.put(UDP_CALLBACK_KEY, callback);
		msg.obj = map;
		mHandler.sendMessage(msg);
	}
	
	public static void sendPurchaseMessage(Handler mHandler, String channel, Integer result, String jsonResult, String message, PurchaseCallback callback) {
		Message msg = new Message();
		msg.what = ResultCodes.CODE_PURCHASE;
		Map map = new HashMap();
		map.put(CHANNEL_KEY, channel);
		map.put(RESULT_KEY, result);
		map.put(MESSAGE_KEY, message);
		map.put(PURCHASE_JSON_KEY, jsonResult);
		map.put(UDP_CALLBACK_KEY, callback);
		msg.obj = map;
		mHandler.sendMessage(msg);
	}
	
	public static void sendInventoryMessage(BillingHandler billingHandler, String channel, Integer result, ProductCatalog productCatalog, String message, PurchaseCallback callback) {
		Message msg = new Message();
		msg.what = ResultCodes.CODE_INVENTORY;
		Map map = new HashMap();
		map.put(CHANNEL_KEY, channel);
		map.put(RESULT_KEY, result);
		map.put(MESSAGE_KEY, message);
		// Inventory results carry the ProductCatalog object itself rather than a JSON string, and
		// they are sent through the BillingHandler directly.
		map.put(INVENTORY_INFO_KEY, productCatalog);
		map.put(UDP_CALLBACK_KEY, callback);
		msg.obj = map;
		billingHandler.sendMessage(msg);
	}
	
	/**
	 * Checks that the signature is valid for the given data and the public key.
	 * The signature must have been generated from the data with the private key
	 * corresponding to the public key that you provide.
	 * 
	 * @param signedData
	 *            signed data
	 * @param signature
	 *            Base64-encoded signature
	 * @param publicKey
	 *            Base64-encoded X.509 RSA public key
	 * @return {@code true} if the signature is valid or {@code false} otherwise
	 */
	public static boolean verifySignature(String signedData, String signature,
			String publicKey) throws NoSuchAlgorithmException,
			InvalidKeySpecException, InvalidKeyException, SignatureException {

		// A key that decodes but is not a valid X.509 key surfaces to the caller as
		// InvalidKeySpecException.
		byte[] keyBytes = Base64.decode(publicKey, Base64.NO_WRAP);

		X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);

		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicKeyObject = keyFactory.generatePublic(spec);

		Signature sig = Signature.getInstance("SHA1WithRSA");
		sig.initVerify(publicKeyObject);
		// The data is hashed as its bytes in the platform default charset, so these bytes must
		// match the ones that were signed.
		sig.update(signedData.getBytes());

		return sig.verify(Base64.decode(signature, Base64.NO_WRAP));
	}
}
