/*
 * Stores and reads per-service hosts and module paths in PrefsHelper under keys made of the
 * current host environment plus a fixed suffix, so each environment keeps its own set. For
 * example, with environment E, setAppHost writes the key E_app_host. A getter returns its default,
 * either a HostEnv host or a literal module path, while nothing is stored for its key. Setters
 * persist through PrefsHelper.put, and later getters see the new value. AppConfig calls the
 * setters when it applies a config item and the getters when it builds URLs.
 */
package com.talleno.config.prefs;

import com.talleno.host.HostEnv;

public class HostConfig {

	/**
	 * Falls back to HostEnv.getDefaultHost(), the same default used by the dhome and app report
	 * hosts, so all three read alike until one of them is set.
	 */
	public static String getAppHost() {
		// The cast holds because a String default makes PrefsHelper.getValue call getString; a
		// non-String value stored under this key would make that call throw ClassCastException.
		// The same applies to every getter here.
		return (String) PrefsHelper.getValue(HostEnv.getHostEnvironment() + "_app_host", HostEnv.getDefaultHost());
	}

	/**
	 * host must not be null: PrefsHelper.put stores a String directly but calls toString on
	 * anything else, so null fails there. This holds for every setter in this class.
	 */
	public static void setAppHost(String host){
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_app_host",host);
	}


	public static String getPropertyHost() {
		return (String) PrefsHelper.getValue(HostEnv.getHostEnvironment() + "_property_host", HostEnv.getDefaultPropertyHost());
	}

	public static void setPropertyHost(String host){
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_property_host",host);
	}


	/**
	 * Falls back to the default host, not to a stored app host, so setting the app host alone does
	 * not change this one.
	 */
	public static String getDhomeHostValue() {
		return (String) PrefsHelper.getValue(HostEnv.getHostEnvironment() + "_dhome_host", HostEnv.getDefaultHost());
	}

	public static void setDhomeHost(String host){
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_dhome_host",host);
	}

	public static String getAppReportHost() {
		return (String) PrefsHelper.getValue(HostEnv.getHostEnvironment() + "_app_report_host", HostEnv.getDefaultHost());
	}

	public static void setAppReportHost(String host){
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_app_report_host",host);
	}

	public static void setAppMapiHost(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_app_mapi_host",host);
	}

	/**
	 * Unlike the app hosts, the weather host falls back to HostEnv.getOpHost().
	 */
	public static String getWeatherHost() {
		return (String) PrefsHelper.getValue(HostEnv.getHostEnvironment() + "_weather_host", HostEnv.getOpHost());
	}

	public static void setWeatherHost(String host){
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_weather_host",host);
	}

	/**
	 * Falls back to HostEnv.getIpInfoHost(); AppConfig joins it with getIpInnoModulePath.
	 */
	public static String getIpInfoHost() {
		return (String) PrefsHelper.getValue(HostEnv.getHostEnvironment() + "_ip_info_host", HostEnv.getIpInfoHost());
	}

	public static void setIpInfoHost(String host){
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_ip_info_host",host);
	}


	public static void setTalkbackVoipHost(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_talkback_voip_host",host);
	}

	public static void setTalkbackP2pHost(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_talkback_p2p_host",host);
	}

	public static void setStatisticHost(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_statistic_host",host);
	}

	/**
	 * The default comes from HostEnv; config for SERVICE_NAME_APP_OPEN_DOOR writes this key.
	 */
	public static String getDoorStatisticHost() {
		return (String) PrefsHelper.getValue(HostEnv.getHostEnvironment() + "_door_statistic_host", HostEnv.getDoorStatisticHost());
	}

	public static void setDoorStatisticHost(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_door_statistic_host",host);
	}

	public static void setPayForClientHost(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_pay_for_client_host",host);
	}

	public static void setTalkbackPhoneHost(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_talkback_phone_host",host);
	}

	public static void setFaceRecognitionHost(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_face_recognition_host",host);
	}

	public static void setOrviboHost(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_orvibo_host",host);
	}

	//moduleinställningar
	public static void setStatisticModulePath(String host) {
		// The parameter named host carries a module path, here and in every module-path setter
		// below.
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_statistic_module_path",host);
	}


	/**
	 * Returns the literal default when nothing is stored under the current environment's key;
	 * getIpInnoModulePath has the same default text.
	 */
	public static String getAppApiModulePath() {
		return (String) PrefsHelper.getValue(HostEnv.getHostEnvironment() + "_app_api_module_path", "yihao01-app-api");
	}

	public static void setAppApiModulePath(String host){
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_app_api_module_path",host);
	}

	public static String getPropertyModulePath() {
		return (String) PrefsHelper.getValue(HostEnv.getHostEnvironment() + "_property_module_path", "yihao01-switch-api");
	}

	public static void setPropertyModulePath(String host){
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_property_module_path",host);
	}

	public static String getDhomeModulePath() {
		return (String) PrefsHelper.getValue(HostEnv.getHostEnvironment() + "_dhome_module_path", "dhome");
	}

	public static void setDhomeModulePath(String host){
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_dhome_module_path",host);
	}


	public static String getWeatherModulePath() {
		return (String) PrefsHelper.getValue(HostEnv.getHostEnvironment() + "_weather_module_path", "onebox");
	}

	public static void setWeatherModulePath(String host){
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_weather_module_path",host);
	}

	public static String getAppReportModulePath() {
		return (String) PrefsHelper.getValue(HostEnv.getHostEnvironment() + "_app_report_module_path", "yihao01-data-report");
	}

	public static void setAppReportModulePath(String host){
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_app_report_module_path",host);
	}

	public static void setAppMapiModulePath(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_app_mapi_module_path",host);
	}

	public static String getAppOpenDoorModulePath() {
		return (String) PrefsHelper.getValue(HostEnv.getHostEnvironment() + "_app_open_door_module_path", "yihao01-opendoor");
	}

	public static void setAppOpenDoorModulePath(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_app_open_door_module_path",host);
	}

	public static void setAppPaymentModulePath(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_app_payment_module_path",host);
	}

	public static String getIpInnoModulePath() {
		return (String) PrefsHelper.getValue(HostEnv.getHostEnvironment() + "_ip_inno_module_path", "yihao01-app-api");
	}

	public static void setIpInnoModulePath(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_ip_inno_module_path",host);
	}

	public static void setFaceRecognitionModulePath(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_face_recognition_module_path",host);
	}

	public static void setOrviboModulePath(String host) {
		PrefsHelper.put(HostEnv.getHostEnvironment() + "_orvibo_module_path",host);
	}


}
