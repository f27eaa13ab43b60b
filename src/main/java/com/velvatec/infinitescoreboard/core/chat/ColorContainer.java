package com.velvatec.infinitescoreboard.core.chat;

import com.velvatec.infinitescoreboard.core.utils.ColorUtils;
import com.velvatec.infinitescoreboard.core.utils.ServerVersion;

import java.awt.Color;

/**
 * Holds either a ColorCode or a hex string. After construction, at most one of them is non-null.
 */
public class ColorContainer {

	private ColorCode colorCode;
	private String hexCode;

	/**
	 * Create a new instance from a ColorCode.
	 * 
	 * @param code Code.
	 */
	public ColorContainer(ColorCode code) {
		this.colorCode = code;
		this.hexCode = null;
	}

	/**
	 * Create a new instance from Hex.<br>
	 * This will only be acceptable for MC version 1.16+
	 * 
	 * @param hex Hexadecimal color.<br>
	 *            Valid: FFFFFF, ffffff<br>
	 *            Invalid: #FFFFFF, 0xFFFFFF, 0xffffff, etc.
	 * @param legacy If true, will use the closest ColorCode for Hex color.
	 */
	public ColorContainer(String hex, boolean legacy) {
		this.hexCode = hex;

		// Before 1.16, or when legacy is requested, the hex value is converted to a ColorCode.
		// getColor() must run while hexCode is still set and colorCode is still null. Otherwise it
		// would return null.
		if (legacy || ServerVersion.isServerVersionBelow(ServerVersion.V1_16)) {
			this.colorCode = this.getColor();
			this.hexCode = null;
		}

	}

	/**
	 * Gets the ColorCode or null if not present.
	 * 
	 * @return ColorCode.
	 */
	public ColorCode getColorCode() {
		return this.colorCode;
	}

	/**
	 * Gets the Hex code or null if not present.
	 * 
	 * @return Hex code.
	 */
	public String getHexCode() {
		return this.hexCode;
	}

	/**
	 * Gets the most appropriate ColorCode of this color.
	 * 
	 * @return ColorCode or null.
	 */
	public ColorCode getColor() {
		// If this is a ColorCode (as opposed to a Hex code).
		if (this.colorCode != null) {
			return this.colorCode;
		}

		// Return null if there's no HexCode.
		if (this.hexCode == null) {
			return null;
		}

		// Get color from hex input.
		Color color = new Color(Integer.valueOf(this.hexCode.substring(0, 2), 16),
				Integer.valueOf(this.hexCode.substring(2, 4), 16), Integer.valueOf(this.hexCode.substring(4, 6), 16));
		return ColorUtils.fromRGB(color.getRed(), color.getGreen(), color.getBlue());
	}

}
