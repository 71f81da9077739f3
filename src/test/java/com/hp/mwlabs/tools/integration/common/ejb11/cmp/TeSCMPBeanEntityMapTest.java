/*
 * Builds an entity map by hand and compares the exact text that write produces. The map has one
 * table with one key column and one finder filter with one input. The comparison covers the XML
 * prolog, the order of elements, the CRLF line ends, and the attributes filled in by default:
 * preprocessor, stylesheet, translator and the filter flags. It also covers the empty Catalog,
 * Schema and JoinClause elements.
 */
package com.hp.mwlabs.tools.integration.common.ejb11.cmp;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.sql.Types;

import org.junit.Test;

public class TeSCMPBeanEntityMapTest {
	@Test
	public void writesTheWholeMap() throws Exception {
		TeSCMPTableMap table = new TeSCMPTableMap("ACCOUNT");
		table.setDataSource("SampleDS");
		// A false join flag is written as useOuterJoin="False", and the empty clause as an empty
		// JoinClause element.
		table.setJoin(false, "");
		TeSCMPTableMap.Column column = new TeSCMPTableMap.Column("ID", true, "id");
		column.addMetaDataItem("DATA_TYPE", "4");
		table.addColumn(column);
		TeSCMPDbFilterMap filter = new TeSCMPDbFilterMap("findByOwner");
		filter.setFilterClause("OWNER = #arg_0#");
		// The JDBC type passed here comes out as the DATA_TYPE metadata value 12, which is the int
		// value of Types.VARCHAR. The false key flag and the empty mapped name become
		// isKey="False" and mappedTo="".
		filter.addNewFilterInput("arg_0", false, "", Types.VARCHAR);
		TeSCMPBeanEntity entity = new TeSCMPBeanEntity("Account");
		entity.addBeanProperty("id");
		entity.addTableMap(table);
		entity.addDbFilterMap(filter);
		TeSCMPBeanEntityMap map = new TeSCMPBeanEntityMap("Account");
		// The entity map's name fills both its name and docType attributes. location is written
		// empty.
		map.setBeanEntity(entity);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		map.write(out);
		// The comparison is exact, so line breaks count. BeanEntity follows its parent's opening
		// tag on the same line, and DBFilterMap follows the closing TableMap tag with no break.
		assertEquals("<?xml version=\"1.0\"?>\r\n"
				+ "<BeanEntityMap name=\"Account\" docType=\"Account\" location=\"\" ><BeanEntity name=\"Account\" path=\"Account\">\r\n"
				+ "<BeanProperty name=\"id\"/>\r\n"
				+ "<TableMap name=\"ACCOUNT\" preprocessor=\"\">\r\n"
				+ "<DataSource>SampleDS</DataSource>\r\n<Catalog></Catalog>\r\n<Schema></Schema>\r\n"
				+ "<JoinClause useOuterJoin=\"False\"></JoinClause>\r\n"
				+ "<Column name=\"ID\" isKey=\"True\" mappedTo=\"id\">\r\n<MetaDataItems>\r\n"
				+ "<MetaData name=\"DATA_TYPE\" value=\"4\"/>\r\n</MetaDataItems>\r\n</Column>\r\n</TableMap>"
				+ "<DBFilterMap name=\"findByOwner\" preprocessor=\"\" stylesheet=\"\" translator=\"com.bluestone.xml.XSLOutTranslator\" "
				+ "useDocDir=\"true\" isMethod=\"true\" userModified=\"false\" selectListType=\"AllColumns\" useDistinct=\"false\" "
				+ "useCountStar=\"false\" selectAll=\"false\">\r\n"
				+ "<FilterClause>OWNER = #arg_0#</FilterClause>\r\n"
				+ "<Input name=\"arg_0\" isKey=\"False\" mappedTo=\"\">\r\n<MetaDataItems>\r\n"
				+ "<MetaData name=\"DATA_TYPE\" value=\"12\"/>\r\n</MetaDataItems>\r\n</Input>\r\n"
				+ "</DBFilterMap>\r\n</BeanEntity>\r\n</BeanEntityMap>", out.toString());
	}
}
