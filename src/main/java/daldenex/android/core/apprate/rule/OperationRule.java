/*
 * Counts how often a named action happens and fires once the count is above the trigger; the count
 * lives in the custom string entry 'counter' plus enableTag, not in the rule object.
 */
package daldenex.android.core.apprate.rule;

import daldenex.android.core.apprate.AppRateConfig;
import daldenex.core.common.logger.Logger;

public class OperationRule extends Rule
{
	public int counter;
	public int trigger; 
	public String triggerActionName;
	public String counterTag;
	private String LOGTAG="AppRateManager:OperationRule:";

	
	public OperationRule(String actionName, int triggerCount, String enableTag)
	{
		super(enableTag);
		
		this.trigger=triggerCount;
		// The key has no prefix, so managers with the same enableTag share one counter.
		this.counterTag="counter"+enableTag;
		this.triggerActionName=actionName;
		
		LOGTAG+="counterTag";

	}
	
	@Override
	public boolean isNotifyNow(AppRateConfig config) 
	{
		// Strictly greater: with trigger 3 the rule fires on the fourth counted action. A stored
		// value that is not an integer makes parseInt throw.
		counter=Integer.parseInt(config.loadCustomConfigInfo(counterTag, "0"));
		
		Logger.Log(LOGTAG, "Is notification requested ( "+counter+" ? "+trigger+"" +" = "+(counter>trigger)+" )");
		
		return counter>trigger;
	}

	@Override
	public void later(AppRateConfig config) 
	{
		Logger.Log(LOGTAG, "Later button detected; Set '"+counterTag+"' to 0;");
		
		config.saveCustomConfigInfo(counterTag, String.valueOf(0));
	}

	@Override
	public void action(AppRateConfig config, String actionName) 
	{
    	counter=Integer.parseInt(config.loadCustomConfigInfo(counterTag, "0"));
		
		Logger.Log(LOGTAG, "Check new action with name '"+actionName+"'. Trigger action '"+triggerActionName+"';");

    	if(triggerActionName.equals(actionName))
    	{
    		counter++;
    		config.saveCustomConfigInfo(counterTag, String.valueOf(counter));
    	}	
	}
}
