/*
 * Unit tests that give DLParserWrapper.toLicense the raw text of a licence back code and check the
 * License it builds. The cases are a current US card with separate name elements and month-first
 * dates, a version-one card with a single full-name element and year-first dates, and a card with
 * an impossible date.
 */
package com.dalratix.idplus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvolia.dlparserkotlin.categories.EyeColor;
import com.dalvolia.dlparserkotlin.categories.Gender;
import com.dalvolia.dlparserkotlin.categories.IssuingCountry;
import com.dalvolia.dlparserkotlin.categories.Truncation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import license.License;

import org.junit.Test;

/**
 * The licence back barcode (PDF417, AAMVA text) as the SDK hands it to DLParserWrapper.
 */
public class DLParserWrapperTest {

    /**
     * Name elements are separate here: DCS is the surname, DAC the first name and DAD the middle
     * name. Dates are month-first, so DBB01311985 means 31 January 1985.
     */
    private static final String CURRENT_US = "@\n\u001e\rANSI 636014080002DL00410278ZC03190024DLDAQD1234562\n"
            + "DCSSAMPLE\nDDEN\nDACJOHN\nDDFN\nDADQUINCY\nDDGN\nDCAC\nDCBNONE\nDCDNONE\n"
            + "DBD08152020\nDBB01311985\nDBA01312030\nDBC1\nDAU069 IN\nDAYBRO\n"
            + "DAG123 MAIN STREET\nDAHAPT 4\nDAIANYTOWN\nDAJCA\nDAK958150000  \nDCFDOC123\nDCGUSA\nDAZBRO\r"
            + "ZCZCAX\r";

    /**
     * A single DAA element holds the surname, first and middle name, as in SMITH,JANE,ANN. Dates
     * are year-first, so DBB19850131 is the same birth day as in CURRENT_US.
     */
    private static final String VERSION_ONE = "@\n\u001e\rANSI 6360000101DL00290190DLDAQ12345678\n"
            + "DAASMITH,JANE,ANN\nDAG1 KING ST\nDAITORONTO\nDAJON\nDAKM5H2N2\n"
            + "DBB19850131\nDBA20300131\nDBD20200815\nDBC2\r";

    /**
     * Parses in the default time zone at midnight, so the parser's dates must also be local
     * midnights for the assertEquals calls to match.
     */
    private static Date day(String yyyyMMdd) throws ParseException {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).parse(yyyyMMdd);
    }

    @Test
    public void currentUsCardGivesSplitNamesAndMonthFirstDates() throws Exception {
        License license = new DLParserWrapper().toLicense(CURRENT_US);

        assertEquals("JOHN", license.getFirstName());
        assertEquals("QUINCY", license.getMiddleName());
        assertEquals("SAMPLE", license.getLastName());
        assertEquals(Truncation.NONE, license.getLastNameTruncation());
        assertEquals("D1234562", license.getLicenseNumber());
        assertEquals("123 MAIN STREET", license.getAddress());
        assertEquals("APT 4", license.getAddress2());
        assertEquals("ANYTOWN", license.getCity());
        assertEquals("CA", license.getState());
        // The DAK element carries trailing spaces in the code, but the expected zip has none.
        assertEquals("958150000", license.getZip());
        assertEquals(IssuingCountry.UNITED_STATES, license.getIssuingCountry());
        assertEquals(day("19850131"), license.getBirthDate());
        assertEquals(day("20200815"), license.getIssueDate());
        assertEquals(day("20300131"), license.getExpirationDate());
        // DBC1 gives MALE here, while DBC2 gives FEMALE in the version-one card.
        assertEquals(Gender.MALE, license.getGender());
        assertEquals(EyeColor.BROWN, license.getEyeColor());
        assertEquals(Integer.valueOf(8), license.getVersion());
    }

    @Test
    public void versionOneCardSplitsTheFullNameAndReadsYearFirstDates() throws Exception {
        License license = new DLParserWrapper().toLicense(VERSION_ONE);

        assertEquals("JANE", license.getFirstName());
        assertEquals("ANN", license.getMiddleName());
        assertEquals("SMITH", license.getLastName());
        assertEquals("12345678", license.getLicenseNumber());
        assertEquals(day("19850131"), license.getBirthDate());
        assertEquals(day("20300131"), license.getExpirationDate());
        assertEquals(Gender.FEMALE, license.getGender());
        // VERSION_ONE has no DCG element, so no issuing country is set.
        assertNull(license.getIssuingCountry());
    }

    @Test(expected = ParseException.class)
    public void anImpossibleDateIsRejected() throws Exception {
        // Month 13 would roll over to 31 January 1986 under a lenient date parse, but the test
        // requires a ParseException instead.
        new DLParserWrapper().toLicense(CURRENT_US.replace("DBB01311985", "DBB13311985"));
    }
}
