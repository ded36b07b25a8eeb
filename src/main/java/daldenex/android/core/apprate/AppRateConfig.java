/*
 * Keeps the rate-prompt state, three millisecond timestamps plus a global enabled flag and one
 * enable flag per rule, in the activity's private SharedPreferences. Standard keys are the
 * caller's prefix plus a fixed tag or a rule's enableTag, while the custom string entries use the
 * raw name with no prefix. The public fields change only in memory until saveConfigInformation
 * writes them, and loadConfigInformation reads flags only for rules already added.
 */
package daldenex.android.core.apprate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;

import daldenex.android.core.apprate.rule.Rule;
import daldenex.core.common.logger.Logger;

public class AppRateConfig {

	private String firstTimeTag="FIRSTTIME";
	private String laterTimeTag="LATERTIME";
	private String lastTimeTag="LASTTIME";
	private String enabledTag="ENABLED";
		
	public long firstTime;
	public long laterTime;
	public long lastTime;
	public boolean enabled;
	
	private Activity activity;	
	private SharedPreferences preferences;
	/**
	 * Live list handed out by getRulesList, so callers iterate the same objects that load and save
	 * touch.
	 */
	private final ArrayList<Rule> rules= new ArrayList<Rule>();
	
	private final String LOGTAG="AppRateManager";
	
	public AppRateConfig(Activity activity) {
		this.activity=activity;
	}
	
	public void addRule(Rule rule)
	{
		rules.add(rule);
	}
	
	public ArrayList<Rule> getRulesList()
	{
		return rules;
	}
	
	public String loadCustomConfigInfo(String name, String defaultValue)
	{
		// The preference file is reopened on each call, so no earlier load is required before
		// reading a custom entry.
		preferences = activity.getPreferences(Context.MODE_PRIVATE);
		if (preferences == null)
        	throw new RuntimeException("Failed open preference file");

		return preferences.getString(name, defaultValue);
	}

	public void loadConfigInformation(String prefix)
	{
        preferences = activity.getPreferences(Context.MODE_PRIVATE);
        if (preferences == null)
        	throw new RuntimeException("Failed open preference file");

        // A missing timestamp defaults to the current time, so on first run every interval counts
        // from now.
        long now=new Date().getTime(); 
        
        this.firstTime = preferences.getLong(prefix+firstTimeTag, now);
        this.lastTime = preferences.getLong(prefix+lastTimeTag, now);
        this.laterTime = preferences.getLong(prefix+laterTimeTag, now);

        this.enabled = preferences.getBoolean(prefix+enabledTag, true);
        
        for(Rule item : rules)
    	{	
            // A rule added after this load keeps enable false, and the next save stores that false
            // under its tag.
            item.enable = preferences.getBoolean(prefix+item.enableTag, true);
    	}	
               
        Logger.Log(LOGTAG,"Configuration loaded : " + this.toString());
	}
	
	public void saveCustomConfigInfo(String name, String value)
	{
		preferences = activity.getPreferences(Context.MODE_PRIVATE);		
		SharedPreferences.Editor ed = preferences.edit();
		ed.putString(name, value);
		ed.commit();		
	}
	
	public void saveConfigInformation(String prefix)
	{
		preferences = activity.getPreferences(Context.MODE_PRIVATE);		
		SharedPreferences.Editor ed = preferences.edit();

        ed.putLong(prefix+firstTimeTag, firstTime);
        ed.putLong(prefix+lastTimeTag, lastTime);
        ed.putLong(prefix+laterTimeTag, laterTime);
        
        ed.putBoolean(prefix+enabledTag, enabled);
        
        for(Rule item : rules)
    	{	
            ed.putBoolean(prefix+item.enableTag, item.enable);
    	}	
      
        ed.commit();
	}
		
	/**
	 * Writes the defaults straight to storage through the given activity without touching the
	 * fields, so a load must follow to see them.
	 */
	public void reset(Activity activity, String prefix)
	{
		preferences = activity.getPreferences(Context.MODE_PRIVATE);		
		SharedPreferences.Editor ed = preferences.edit();

        long now=new Date().getTime(); 
        
        ed.putLong(prefix+firstTimeTag, now);
        ed.putLong(prefix+lastTimeTag, now);
        ed.putLong(prefix+laterTimeTag, now);
        
        ed.putBoolean(prefix+enabledTag, true);
     	
        for(Rule item : rules)
    	{	
            ed.putBoolean(prefix+item.enableTag, true);
    	}	

        ed.commit();
	}
		
	@Override
	public String toString() {
		return "Configuration : "
				+ "firstTime'" + firstTime+"' "
				+ "lastTime'" + lastTime+"' "
				+ "enable'" + enabled+"'";
	}

}
