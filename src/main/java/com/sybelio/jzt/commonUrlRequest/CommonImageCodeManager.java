package com.sybelio.jzt.commonUrlRequest;

import com.sybelio.jzt.imagecode.CaptchaLoader;

/**
 * The image captcha of the captcha screen under the name that screen uses; the work is CaptchaLoader's.
 */
public class CommonImageCodeManager extends CaptchaLoader {
}
