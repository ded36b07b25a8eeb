/*
 * Units for the time rules; getMultiplier gives milliseconds per unit, e.g. Hour is 3,600,000.
 */
package daldenex.android.core.apprate.rule;

public enum TimeMode
{
	Day, Hour, Minute;
	
    public static int getMultiplier(TimeMode mode) {
        switch (mode) {
		case Minute:
			return 1000*60;
		case Hour:
			return 1000*60*60;
		case Day:
			return 1000*60*60*24;
        }
        		
		return 1;
    }
}
