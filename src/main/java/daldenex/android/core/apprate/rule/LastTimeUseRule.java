/*
 * Fires when more than count units of mode have passed since config.lastTime; the later and action
 * calls leave it unchanged.
 */
package daldenex.android.core.apprate.rule;

import java.util.Date;

import daldenex.android.core.apprate.AppRateConfig;
import daldenex.core.common.logger.Logger;

public class LastTimeUseRule extends Rule
{
	private TimeMode mode;
	private int count;
	
	public LastTimeUseRule(String enableTag, TimeMode mode, int count) {
		super(enableTag);
		this.mode=mode;
		this.count=count;
	}

	@Override
	public boolean isNotifyNow(AppRateConfig config) 
	{
		long now=new Date().getTime();
		
		// The cast to long keeps large spans from overflowing int: 30 days is 2,592,000,000 ms.
		// With Hour and 2, it fires once lastTime is over 7,200,000 ms old.
		boolean result=config.lastTime + (long)count*TimeMode.getMultiplier(mode) < now;
		
		Logger.Log("AppRateManager", "Last time rule '"+mode.toString()+":"+count+"' = "+result +" - "+(config.lastTime + (long)count*TimeMode.getMultiplier(mode)) +" < "+ now);

		return result;
	}

	@Override
	public void later(AppRateConfig config) 
	{
		
	}

	@Override
	public void action(AppRateConfig config, String actionName) 
	{
		
	}

}
