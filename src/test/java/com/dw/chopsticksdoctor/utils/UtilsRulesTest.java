/*
 * Checks the utilities behind the sign screens with plain JUnit and no Android runtime. They cover
 * ID-number validation and masking, the two-way mapping between relationship, document-type and
 * nation labels and their codes, and decimal price sums. The round-trip loops feed each option
 * list through the code lookups, so a label with no matching code fails them.
 */
package com.dw.chopsticksdoctor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;

/**
 * The rules of the sign screens' utils: ID numbers, relationship and document codes, prices.
 */
public class UtilsRulesTest {

    @Test
    public void idCardsAreCheckedByChecksumProvinceAndBirthDate() {
        // The valid cases include a lowercase x check digit and a birth date of 29 February 2000,
        // a leap day.
        assertTrue(IdcardValidatorUtil.isValidatedAllIdcard("330106195203154425"));
        assertTrue(IdcardValidatorUtil.isValidatedAllIdcard("11010519491231002x"));
        assertTrue(IdcardValidatorUtil.isValidatedAllIdcard("440304200002291236"));
        assertFalse("wrong check digit", IdcardValidatorUtil.isValidatedAllIdcard("330106195203154426"));
        assertFalse("no 30 February", IdcardValidatorUtil.isValidatedAllIdcard("440304200002301231"));
        assertFalse("born in the future", IdcardValidatorUtil.isValidatedAllIdcard("440304209901011231"));
        assertFalse("no province 99", IdcardValidatorUtil.isValidatedAllIdcard("990304200002291236"));
        // Seventeen digits fit neither the 18-digit nor the 15-digit form.
        assertFalse(IdcardValidatorUtil.isValidatedAllIdcard("33010619520315442"));
        assertFalse(IdcardValidatorUtil.isValidatedAllIdcard(null));

        // The 15-digit form, with a two-digit year and no check digit, is still accepted.
        assertTrue("old 15-digit form, born 1952-03-15", IdcardValidatorUtil.isValidatedAllIdcard("330106520315442"));
        assertFalse("month 13", IdcardValidatorUtil.isValidatedAllIdcard("330106521315442"));

        // Masking keeps the first six and last four characters and replaces the eight between them
        // with asterisks.
        assertEquals("330106********4425", IdcardValidatorUtil.encryptIdCard("330106195203154425"));
    }

    @Test
    public void relationshipCodesGoBothWaysAndAcceptBothSpellingsOfSiblings() {
        // Every label offered with the self option included must map to a code and back to the
        // same label.
        for (String label : OptionsUtils.fillRelationshipOptions(true)) {
            assertEquals(label, TypeCodeUtils.getRelationshipName(TypeCodeUtils.getRelationshipCode(label)));
        }
        assertEquals("22", TypeCodeUtils.getRelationshipCode("女婿"));
        assertEquals("7", TypeCodeUtils.getRelationshipCode("兄、弟、姐、妹"));
        // Both sibling spellings map to code 7, but the reverse lookup returns only one of them.
        assertEquals("7", TypeCodeUtils.getRelationshipCode("兄、弟、姊、妹"));
        // the sign screen matches the name against 姊
        assertEquals("兄、弟、姊、妹", TypeCodeUtils.getRelationshipName("7"));
        // Unknown labels and unknown codes both map to the empty string, not null.
        assertEquals("", TypeCodeUtils.getRelationshipCode("邻居"));
        assertEquals("", TypeCodeUtils.getRelationshipName("9"));

        // Passing false drops the self or householder entry, and passing true gives 11 entries in
        // all.
        assertFalse(OptionsUtils.fillRelationshipOptions(false).contains("本人或户主"));
        assertEquals(11, OptionsUtils.fillRelationshipOptions(true).size());
    }

    @Test
    public void documentTypeAndNationCodesGoBothWays() {
        ArrayList<String> types = OptionsUtils.fillCardTypeOptions();
        assertEquals("身份证", types.get(0));
        for (String label : types) {
            assertEquals(label, TypeCodeUtils.getIdCardTypeName(TypeCodeUtils.getIdCardTypeCode(label)));
        }
        assertEquals("C9", TypeCodeUtils.getIdCardTypeCode("港澳台通行证"));
        assertEquals("档案号", TypeCodeUtils.getIdCardTypeName("D1"));

        ArrayList<String> nations = OptionsUtils.fillNationOption();
        // Nation codes come back as two-digit strings, and an empty name gives an empty code.
        assertEquals("01", OptionsUtils.getFamilyId("汉族", nations));
        assertEquals("56", OptionsUtils.getFamilyId("基诺族", nations));
        assertEquals("", OptionsUtils.getFamilyId("", nations));
    }

    @Test
    public void pricesAddUpInDecimal() {
        // A delta of 0 demands an exact result. In double arithmetic 0.1 + 0.2 is
        // 0.30000000000000004, so addPrice must sum in decimal.
        assertEquals(0.3, CalculateUtils.addPrice(0.1, 0.2), 0);
        // The expected values match unit price times count minus the offer: 20.0 × 4 − 10.0 =
        // 70.0, and 19.9 × 3 − 0 = 59.7.
        assertEquals(70.0, CalculateUtils.modifyOffer(20.0, 4, 10.0), 0);
        assertEquals(59.7, CalculateUtils.modifyOffer(19.9, 3, 0), 0);
        // 0.7 matches 0.1 + 0.2 × 3, again with no tolerance.
        assertEquals(0.7, CalculateUtils.modifyNoOffer(0.1, 0.2, 3), 0);
    }
}
