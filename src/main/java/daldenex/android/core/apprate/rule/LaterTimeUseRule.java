/*
 * Fires when more than count units of mode have passed since config.laterTime, and the later
 * button restarts that wait.
 */
package daldenex.android.core.apprate.rule;

import java.util.Date;

import daldenex.android.core.apprate.AppRateConfig;
import daldenex.core.common.logger.Logger;

public class LaterTimeUseRule extends Rule
{
	private TimeMode mode;
	private int count;
	
	public LaterTimeUseRule(String enableTag, TimeMode mode, int count) {
		super(enableTag);
		this.mode=mode;
		this.count=count;
	}

	@Override
	public boolean isNotifyNow(AppRateConfig config) 
	{
		long now=new Date().getTime();
		
		// laterTime defaults to the first load time, so e.g. Day and 3 fires once more than
		// 259,200,000 ms have passed since then or since the last later or positive press.
		boolean result=config.laterTime + (long)count*TimeMode.getMultiplier(mode) < now;
		
		Logger.Log("AppRateManager", "Later time rule '"+mode.toString()+":"+count+"' = "+result +" - "+(config.laterTime + (long)count*TimeMode.getMultiplier(mode)) +" < "+ now);

		return result;
	}

	@Override
	public void later(AppRateConfig config) 
	{
		config.laterTime=new Date().getTime();
	}

	@Override
	public void action(AppRateConfig config, String actionName) 
	{
		
	}

}
