/*
 * A missing or empty type attribute counts as "default", compared case-insensitively. That type is
 * built by ScreensBuilder with a null parent, whatever parent was passed in.
 */
package app.widget.builder;

import cn.brinelin.msm.ui.ContentTypes;
import cn.brinelin.msm.ui.Parent;
import cn.brinelin.msm.ui.Widget;
import util.StringUtils;
import xml.Element;

public class ScreensTypeBuilder extends WidgetBuilder{

	@Override
	public Widget build(ContentTypes contentTypes, Parent parent, Element xml) throws Exception{
		String type = xml.getAttribute("type");
		if(StringUtils.isEmpty(type)){
			type = "default";
		}
		//只处理default类型，其他类型返回null
		if("default".equalsIgnoreCase(type)){
			return (new ScreensBuilder()).build(contentTypes, null, xml);
		}
		return null;
	}

}
