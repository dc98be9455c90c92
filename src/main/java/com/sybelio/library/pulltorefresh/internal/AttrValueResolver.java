/*
 * Reads typed values of view XML attributes through an AttributeReader and resolves resource
 * references with Resources. Each getter first checks the ready flag, and returns 0, false, the
 * default or null when it is unset. Text, drawables and color lists use a resource id when one is
 * present. Otherwise they fall back to the raw attribute string, which for colors is parsed as hex
 * by parseColor.
 */
package com.sybelio.library.pulltorefresh.internal;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class AttrValueResolver {
	private Resources	resources	= null;
	private AttributeReader	reader		= null;
	/**
	 * True only when resources and reader were both non-null at construction, and never changes
	 * afterwards.
	 */
	private boolean		ready		= false;

	public AttrValueResolver(Resources resources, AttributeReader reader) 
	{
		this.resources = resources;
		this.reader = reader;
		if (this.resources != null && this.reader != null)
		{
			this.ready = true;
		}
	}

	public int getResourceIdValue(final String attribute) 
	{
		return this.ready ? this.reader.getResourceId(attribute) : 0;
	}

	/**
	 * 判断是否有指定属性.对于需要引用资源的属性，需提供资源的id
	 */
	public boolean hasResourceId(final String attribute)
	{
		// The reader returns 0 when the attribute is missing or holds no reference, so 0 here
		// means there is no resource.
		return this.ready && this.reader.getResourceId(attribute) != 0;
	}

	/**
	 * 判断是否有指定属性.对于值类型的属性，需提供合法的值
	 */
	public boolean hasValue(final String attribute)
	{
		return this.ready && this.reader.getString(attribute) != null;
	}

	/**
	 * Get the value, if any, associated with an attribute
	 * 
	 * @param attribute
	 *            属性的名称
	 * @param defaultValue
	 *            默认值
	 * @return 属性的值,若属性值不存在,则为defaultValue
	 */
	public boolean getBoolean(final String attribute, final boolean defaultValue)
	{
		return this.ready ? this.reader.getBoolean(attribute, defaultValue) : defaultValue;
	}

	/**
	 * 获取指定属性布尔类型的值,若值不存在,返回false
	 */
	public boolean getBooleanFalse(final String attribute) 
	{
		return getBoolean(attribute, false);
	}

	public int getInt(final String attribute) 
	{
		return this.ready ? this.reader.getInt(attribute) : 0;
	}

	public float getFloat(final String attribute)
	{
		return this.ready ? this.reader.getFloat(attribute) : 0;
	}

	public String getText(final String attribute) 
	{
		String result = null;

		if (this.ready) 
		{
			try 
			{
				// A failed resource lookup is logged and leaves the result null.
				result = this.hasResourceId(attribute) 
						? this.resources.getString(this.reader.getResourceId(attribute)) 
						: this.reader.getString(attribute);		
			} 
			catch (Resources.NotFoundException e) 
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	public Drawable getDrawable(final String attribute)
	{
		Drawable result = null;
		
		if (this.ready)
		{
			try 
			{
				// Without a resource id the attribute is read as an inline color, so "#FF0000"
				// becomes a solid ColorDrawable.
				result = this.hasResourceId(attribute) 
						? this.resources.getDrawable(this.reader.getResourceId(attribute)) 
						: new ColorDrawable(this.parseColor(attribute));
			} 
			catch (Resources.NotFoundException e) 
			{
				e.printStackTrace();
			}
		}
		
		return result;
	}

	public ColorStateList getColorStateList(final String attribute)
	{
		ColorStateList result = null;
		
		if (this.ready)
		{
			try 
			{
				result = this.hasResourceId(attribute) 
						? this.resources.getColorStateList(this.reader.getResourceId(attribute)) 
						: ColorStateList.valueOf(this.parseColor(attribute));
			} 
			catch (Resources.NotFoundException e) 
			{
				e.printStackTrace();
			}
		}
		
		return result;
	}

	/**
	 * 解析指定属性的颜色值
	 */
	private int parseColor(final String attribute)
	{
		int result = -1;

		try 
		{
			// The '#' is stripped and the rest is read as base 16; a parse failure keeps the -1
			// result.
			long value = Long.parseLong(this.reader.getString(attribute).replace("#", ""), 16);

			// Six-digit colors carry no alpha: "#FF0000" parses to 0xFF0000, and subtracting
			// 0x1000000 gives -65536, which as an int is 0xFFFF0000, opaque red. Eight-digit
			// values such as "#80FF0000" keep their own alpha through the int cast.
			if (value <= 0xFFFFFF)
			{
				value -= 0x1000000;
			}
			result = (int) value;
		} 
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}

		return result;
	}
}
