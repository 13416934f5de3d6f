/*
 * Each constant is a feature named by one bit, except EEnabled, which has none. A feature counts
 * as enabled or displayed when ConfigManager's matching mask holds its bit and every restriction
 * it carries passes on the device. isPremium reuses those tests together with the free mask.
 */
package com.zenrivio.wsstorage;

import android.content.Context;

import com.zenrivio.utils.AndroidRestriction;
import com.zenrivio.utils.IPv6Restriction;
import com.zenrivio.utils.ManufacturerRestriction;
import com.zenrivio.utils.Restriction;
import com.zenrivio.utils.TelephonyRestriction;

public enum MSSComponentConfig implements FeatureConfig
{
	EEnabled(0x00000000L),
	EWS(0x00000001L),
	EVSM(0x00000002L , false),
	ESiteAdvisor(0x00000004L , false),
	ECSF(0x00000008L , TelephonyRestriction.get(0, true)),
	EAppAlert(0x00000010L , false),
	EAppLock(0x00000020L , false),
	EMcAfeeModes(0x00000040L , ManufacturerRestriction.get("Amazon", true)),
	EDialerProtection(0x00000080L, TelephonyRestriction.get(0, true), AndroidRestriction.get(17, true)),
	EWiFiProtection(0x00000100L, IPv6Restriction.get())	;

	
	/**
	 * Defaults to true. Constructors that take a boolean or restrictions override it, and the
	 * restriction constructor always sets it to false.
	 */
	private boolean			activationRequired	= true;

	private long			flags;

	private Restriction[]	restrictions		= null;

	private MSSComponentConfig(long flags)
	{
		this.flags = flags;
	}
	
	private MSSComponentConfig(long flags, boolean activationRequired)
	{
		this(flags);
		this.activationRequired = activationRequired;
	}

	private MSSComponentConfig(long flags, Restriction... restrictions)
	{
		this(flags, false);
		this.restrictions = restrictions;
	}

	private boolean hasFlags(long flags)
	{
		// True when the mask holds every bit of this constant. EAppLock (0x20) passes with mask
		// 0x25 and fails with 0x05, while EEnabled, having no bits, passes any mask.
		return (this.flags & flags) == this.flags;
	}

	private boolean supportsRestrictions(Context ctx)
	{
		boolean supported = false;
		// Returns false at the first restriction that fails. With no restrictions, the feature is
		// supported.
		if(this.restrictions != null)
		{
			for(Restriction restriction: this.restrictions)
			{
				if(false == restriction.supports(ctx))
				{
					return supported;
				}
			}
		}
		return true;
	}

	public final boolean isActivationRequired()
	{
		return this.activationRequired;
	}

	
	@Override
    public final boolean isDisplayed(Context ctx)
    {
        ConfigManager configManager = ConfigManager.getInstance(ctx);
        return hasFlags(configManager.getMSSDisplayEnum()) && supportsRestrictions(ctx);
    }
	
	@Override
	public final boolean isEnabled(Context ctx)
	{
        ConfigManager configManager = ConfigManager.getInstance(ctx);
        return hasFlags(configManager.getMSSEnum()) && supportsRestrictions(ctx);
	}
	
	public final boolean isEnabled(Context ctx, int simID)
	{
        ConfigManager configManager = ConfigManager.getInstance(ctx);
        // Same test as isEnabled(Context), but against the mask ConfigManager returns for the
        // given SIM.
        return hasFlags(configManager.getMSSEnum(simID)) && supportsRestrictions(ctx);
	}

	@Override
	public final boolean isPremium(Context ctx)
	{	
		// The feature is premium when it is not displayed or its bit is missing from the free
		// mask.
		return (!isDisplayed(ctx))
				|| !hasFlags(ConfigManager.getInstance(ctx).getMSSFreeEnum());
	}


}
