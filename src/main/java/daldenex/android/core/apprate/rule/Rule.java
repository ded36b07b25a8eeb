/*
 * Base for prompt conditions: isNotifyNow decides, action sees each reported action, later handles
 * the postpone button; enableTag names the stored enable flag.
 */
package daldenex.android.core.apprate.rule;

import daldenex.android.core.apprate.AppRateConfig;

public abstract class Rule 
{
	public String enableTag;
	public boolean enable;
	
	public Rule(String enableTag)
	{
		this.enableTag=enableTag;
	}
	
	public abstract boolean isNotifyNow(AppRateConfig config);
	public abstract void action(AppRateConfig config, String actionName);
	public abstract void later(AppRateConfig config);
	
	@Override
	public String toString() {		
		return "Tag '"+enableTag +"' ("+enable+")";
	}
}
