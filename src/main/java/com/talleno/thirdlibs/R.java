package com.talleno.thirdlibs;

public final class R
{

	public static final class string
	{

		public static final int app_name = 2131230886;

		public string()
		{
		}
	}

	public static final class style
	{

		public static final int JPushStyle = 2131427593;

		public style()
		{
		}
	}


	public R()
	{
	}
}
