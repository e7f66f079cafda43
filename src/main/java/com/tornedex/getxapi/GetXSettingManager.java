/*
 * Keeps one process-wide GxSetting backed by SharedPreferences, seeding it from the bundled
 * GetXSetting.json asset on first run or whenever the app version code rises. getInstance builds
 * the object once, and construction runs loadSettings, which may copy the asset into preferences
 * and then always reads the stored JSON back, so config matches what is persisted. setConfig
 * replaces the in-memory copy and saves it, while the other accessors read fields of config.
 * Separate preference files hold the rate-us and free-use flags.
 */
package com.tornedex.getxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tornedex.getxapi.models.GxAds;
import com.tornedex.getxapi.models.GxFeature;
import com.tornedex.getxapi.models.GxIapConfig;
import com.tornedex.getxapi.models.GxOffer;
import com.tornedex.getxapi.models.GxPayment;
import com.tornedex.getxapi.models.GxSetting;
import com.tornedex.getxapi.models.GxTask;
import com.tornedex.getxapi.models.GxUpdate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GetXSettingManager
{
	private Context context;

	private static GetXSettingManager instance;

	private Gson gson;

	private GxSetting config;

	private GetXSettingManager(Context context)
	{
		// Keeps the application context rather than the caller's, so the singleton does not hold
		// onto an activity or service.
		this.context = context.getApplicationContext();
		gson = new Gson();
		loadSettings();
	}

	/**
	 * Only the first call's context is used; later calls return the existing instance whatever
	 * context they pass.
	 */
	public static GetXSettingManager getInstance(Context context)
	{
		if (instance == null) {
			synchronized (GetXSettingManager.class) {
				if (instance == null)
					instance = new GetXSettingManager(context);
			}
		}
		return instance;
	}

	private SharedPreferences getPrefs()
	{
		return context.getSharedPreferences("GetXSetting", Context.MODE_PRIVATE);
	}

	private void loadSettings()
	{
		// Fall back to the bundled defaults on first run or after an app update
		if (!getPrefs().contains("GetXSetting_KEY") || isVersionOutdated()) {
			loadDefaultConfig();
		}

		// Reads back from preferences rather than using the parsed asset directly, so the
		// first-run path and the stored path give the same state.
		config = readStoredConfig();
	}

	public GxSetting getConfig()
	{
		return config;
	}

	public void setConfig(GxSetting value)
	{
		// A null argument is ignored, leaving both the in-memory config and the stored JSON
		// unchanged.
		if (null != value) {
			this.config = value;
			saveConfig(this.config);
		}
	}

	private void loadDefaultConfig()
	{
		InputStream isAssets = null;
		ByteArrayOutputStream bos = null;
		try {
			isAssets = context.getAssets().open("GetXSetting.json");
			bos = new ByteArrayOutputStream();
			int b = -1;
			// Copies the asset byte by byte; bos.toString then decodes the bytes with the platform
			// default charset.
			while ((b = isAssets.read()) != -1)
				bos.write(b);
			bos.flush();

			GxSetting setting = gson.fromJson(bos.toString(), GxSetting.class);
			saveConfig(setting);
			// The version is recorded only if no IOException was thrown before this point, so an
			// unreadable asset is tried again on the next launch.
			getPrefs().edit().putInt("VERSION_KEY", AppInfo.getVersionCode(context)).apply();
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (isAssets != null)
					isAssets.close();
				if (bos != null)
					bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private boolean isVersionOutdated()
	{
		// A missing entry reads as 0, so any positive version code counts as outdated. Example:
		// stored 12 and current 13 reloads the defaults; stored 13 and current 12 does not.
		int storedVersion = getPrefs().getInt("VERSION_KEY", 0);
		int currentVersion = AppInfo.getVersionCode(context);
		return currentVersion > storedVersion;
	}

	private GxSetting readStoredConfig()
	{
		String configStr = getPrefs().getString("GetXSetting_KEY", "");
		return gson.fromJson(configStr, GxSetting.class);
	}

	private void saveConfig(GxSetting value)
	{
		if (value != null)
			getPrefs().edit().putString("GetXSetting_KEY", gson.toJson(value)).apply();
	}

	public boolean isStatusOk()
	{
		return config != null ? config.isStatusOk : false;
	}

	public GxIapConfig getIapConfig()
	{
		return config != null ? config.iapConfig : null;
	}

	public GxIapConfig.Switch getIapSwitch()
	{
		return getIapConfig() != null ? getIapConfig().iapSwitch : null;
	}

	public boolean isIapCoinOfferEnabled()
	{
		return config != null ? config.iapCoinOfferEnabled : false;
	}

	/**
	 * Returns the first feature whose isRateUs holds; a null list or no match gives null.
	 */
	public GxFeature findRateUsFeature(ArrayList<GxFeature> features)
	{
		if (null != features)
			for (GxFeature option : features) {
				if (option.isRateUs())
					return option;
			}

		return null;
	}

	public GxFeature getRateUsFeature()
	{
		return findRateUsFeature(config.features);
	}

	/**
	 * Uses the same first-match scan as findRateUsFeature, over config.features with isGetX.
	 */
	public GxFeature getGetXFeature()
	{
		if (null != config.features) {
			for (GxFeature option : config.features) {
				if (option.isGetX())
					return option;
			}
		}

		return null;
	}

	public GxFeature getSuperBoxFeature()
	{
		if (null != config.features) {
			for (GxFeature option : config.features) {
				if (option.isSuperBox())
					return option;
			}
		}

		return null;
	}

	public ArrayList<GxOffer> getFollowOffers()
	{
		return config.followOffers;
	}

	public ArrayList<GxOffer> getGoldenFollowOffers()
	{
		return config.goldenFollowOffers;
	}

	public ArrayList<GxOffer> getLikeOffers()
	{
		return config.likeOffers;
	}

	public ArrayList<GxOffer> getViewOffers()
	{
		return config.viewOffers;
	}

	public ArrayList<GxOffer> getPrimaryServiceOffers()
	{
		// Builds a new list on each call by keeping serviceOffers entries where isPrimaryService
		// holds; the list is empty, not null, when nothing matches.
		ArrayList<GxOffer> offers = new ArrayList<>();
		if (null != config.serviceOffers && !config.serviceOffers.isEmpty()) {
			for (GxOffer o : config.serviceOffers) {
				if (o.isPrimaryService())
					offers.add(o);
			}
		}

		return offers;
	}

	/**
	 * Mirrors getPrimaryServiceOffers, but keeps entries where isSecondaryService holds.
	 */
	public ArrayList<GxOffer> getSecondaryServiceOffers()
	{
		ArrayList<GxOffer> offers = new ArrayList<>();
		if (null != config.serviceOffers && !config.serviceOffers.isEmpty()) {
			for (GxOffer o : config.serviceOffers) {
				if (o.isSecondaryService())
					offers.add(o);
			}
		}

		return offers;
	}

	public GxTask getTask()
	{
		return config.rateTask;
	}

	public boolean isRateUsPrompted(String labelUid)
	{
		// Reads one app-wide flag from its own preference file; it stays false until setRatedUs
		// writes true.
		SharedPreferences sp = context.getSharedPreferences("GetXSetting_RATE_US", Context.MODE_PRIVATE);
		return sp.getBoolean("RATE_US_KEY", false);
	}

	public void setRatedUs(String labelUid)
	{
		context.getSharedPreferences("GetXSetting_RATE_US", Context.MODE_PRIVATE).edit().putBoolean("RATE_US_KEY", true).apply();
	}

	public void setFreeUsed()
	{
		context.getSharedPreferences("GetXSetting_FREE", Context.MODE_PRIVATE).edit().putBoolean("FREE_KEY", true).apply();
	}

	public ArrayList<GxUpdate> getGxBanners()
	{
		return config != null ? config.updates : null;
	}

	public GxAds getAds()
	{
		return config != null ? config.ads : null;
	}

	public ArrayList<GxTask> getTasks()
	{
		return config != null ? config.recommendation : null;
	}

	public boolean hasPurchased(String productId)
	{
		// True when the type of any configured payment way equals productId; TextUtils.equals also
		// counts two nulls as equal.
		if(config != null && config.paymentWays != null){
			for(GxPayment payment : config.paymentWays){
				if(TextUtils.equals(productId, payment.getType())){
					return true;
				}
			}
		}
		return false;
	}
}
