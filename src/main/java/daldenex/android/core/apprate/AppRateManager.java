/*
 * Shows a rate-this-app dialog when one of its rules says the time has come, and opens the store
 * page if the user agrees. Callers add rules, set the texts, load the stored state through
 * ConfigureAppRateManager, then call NotifyAll or action. Each check saves the state, and the
 * dialog buttons change and save it again afterwards. The first rule that answers yes is the one
 * the later button acts on.
 */
package daldenex.android.core.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Date;

import daldenex.android.core.apprate.rule.Rule;
import daldenex.core.common.logger.Logger;

public class AppRateManager 
{
	private String LOGTAG="AppRateManager";
	private String versionName="1.0";
	
	private Activity activity;	
	
	private AppRateConfig config;
	private String prefix="";
	
	public String mainMsg;
	private String okMsg;
	private String noMsg;
	private String laterMsg;
	private String title;
	
	private boolean isNeutralActionActive=false;
	private String applicationName="";
	
	
	public AppRateManager(Activity activity, String applicationName, String prefix) 
	{
		this.activity = activity; 
		this.prefix = prefix;
		this.applicationName=applicationName;
		
		this.config=new AppRateConfig(activity);
		
		// The tag gets the prefix, e.g. 'AppRateManager(main)', to tell several managers apart in
		// logs.
		LOGTAG+="("+prefix+")";
						
		Logger.Log(LOGTAG, "I'm AppRate Manager v."+versionName+";");
		Logger.Log(LOGTAG, "Worked application '"+applicationName+"';");
	}
	
	public static void Action(Activity activity, String applicationName, String prefix, String title, String mainMsg, String okMsg, String noMsg, String laterMsg, Rule rule)
	{
		AppRateManager appRateManager = new AppRateManager(activity, applicationName,prefix);
		// The rule is added before ConfigureAppRateManager loads the config, so its stored enable
		// flag is read.
		appRateManager.addRule(rule);
		appRateManager.EnableNeutralActions(laterMsg);
		appRateManager.ConfigureAppRateManager(title, mainMsg, okMsg, noMsg);
		appRateManager.NotifyAll();
	}

	public void ConfigureAppRateManager(String title, String mainMsg, String okMsg, String noMsg)
	{
		this.title=title;
		this.mainMsg=mainMsg;
		this.okMsg=okMsg;
		this.noMsg=noMsg;
		
		Logger.Log(LOGTAG, "Configure apprate manager : title '"+title+"' mainMsg '"+mainMsg+"' OkMsg '"+this.okMsg+" noMsg '"+this.noMsg+"'");
		
		config.loadConfigInformation(prefix);
	}
	
	public void EnableNeutralActions(String laterMsg)
	{
		isNeutralActionActive=true;
		this.laterMsg=laterMsg;
	}
	
	public void addRule(Rule rule)
	{
		Logger.Log(LOGTAG, "Add rule : "+rule.toString());
		config.addRule(rule);
	}
	
	public void action(String actionName)
	{		
		Logger.Log(LOGTAG, "Action : "+actionName);
		
		for(Rule item : config.getRulesList())
		{
			Logger.Log(LOGTAG, "Notify rule : "+item.toString());
			
			// Rules update their counters before NotifyAll checks them, so an action that reaches
			// the trigger can show the dialog in the same call.
			item.action(config, actionName);
		}	
		
		NotifyAll();
	}
	
	public void resetConfiguration()
	{		
		Logger.Log(LOGTAG, "Reset apprate manager configuration");
		config.reset(activity, prefix);
		// reset writes only to storage, so the fields are reloaded here.
		config.loadConfigInformation(prefix);
	}
	
	/**
	 * Until ConfigureAppRateManager or resetConfiguration loads the config, enabled is false, so
	 * nothing is shown or saved.
	 */
	public void NotifyAll()
	{
		Logger.Log(LOGTAG, "Notify all");
		
		if(!config.enabled)
		{
			Logger.Log(LOGTAG, "Notification was disabled");
		}
		else
		{
			Rule activatedRule=null;
			
			boolean isNotifyNow=false;
			
			// Rules are checked in the order added and the first that fires wins; later rules are
			// not asked.
			for(Rule item : config.getRulesList())
			{
				Logger.Log(LOGTAG, "Notify rule : "+item.toString());
				
				if(item.isNotifyNow(config))
				{
					Logger.Log(LOGTAG, "Active rule : "+item.toString());
					isNotifyNow=true;
					activatedRule=item;
					break;
				}
			}
			
			// lastTime is set after the rules run, so LastTimeUseRule measures the gap since the
			// previous check, and it is saved whether or not the dialog shows.
			config.lastTime=new Date().getTime();
			config.saveConfigInformation(prefix);
			
			if(isNotifyNow)
			{
				show(activatedRule);				
			}
		}
	}

	public void show(final Rule activatedRule)
	{		
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
	    alertDialog.setTitle(this.title);
	    alertDialog.setMessage(mainMsg)
	      .setPositiveButton(this.okMsg, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
				Logger.Log(LOGTAG, "Positive button activated");
				
	        	// Disabling stops every later NotifyAll from showing the dialog until
	        	// resetConfiguration writes enabled back to true.
	        	config.laterTime=new Date().getTime();
	        	config.enabled=false;
	        	config.saveConfigInformation(prefix);
	        	
	        	Intent intent = new Intent(Intent.ACTION_VIEW) ;
	        	// applicationName is used as the store package id in the market URI.
	        	intent.setData(Uri.parse("market://details?id="+applicationName));
	        	activity.startActivity(intent);	       	        	
	        }
	      }).setNegativeButton(noMsg, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
				
	        	Logger.Log(LOGTAG, "Negative button activated");
	        	
	        	config.enabled=false;
	        	config.saveConfigInformation(prefix);

	        }
	      });
	    
	    if(isNeutralActionActive)
	    {
	    	alertDialog.setNeutralButton(laterMsg, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	
		        	Logger.Log(LOGTAG, "Neutral button activated");
		        	
		        	// Only the rule that fired is told to postpone; e.g. LaterTimeUseRule restarts
		        	// its wait from now and OperationRule sets its counter to 0.
		        	activatedRule.later(config);
		        	config.saveConfigInformation(prefix);
		        	
		        }
		      });
	    }
	    
	    alertDialog.create().show();
	    
    	// The dialog does not block, so this save runs before any button is pressed; each button
    	// saves again.
    	config.saveConfigInformation(prefix);

	}

}
