package zenmerel.strukturyalgoritmy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.jenetics.IntegerChromosome;
import org.jenetics.IntegerGene;
import org.junit.Test;

public class BlokTest {

    private static Color seda(int i) {
        return new Color(i, i, i);
    }

    private static Blok blok(String... radky) {
        return Blok.vytvorZTextu(radky);
    }

    @Test
    public void textPoleAChromozomDajiStejnyBlok() {
        Color[] ocekavane = { seda(1), seda(2), seda(3), seda(4) };
        assertArrayEquals(ocekavane, blok("\u0001\u0002", "\u0003\u0004").vratitBlokJakoJednorozmernePole());
        assertArrayEquals(ocekavane, Blok.vytvorZJednorozmernehoPole(new int[] { 1, 2, 3, 4 }).vratitBlokJakoJednorozmernePole());
        IntegerChromosome chromozom = IntegerChromosome.of(IntegerGene.of(1, 0, 255), IntegerGene.of(2, 0, 255),
                IntegerGene.of(3, 0, 255), IntegerGene.of(4, 0, 255), IntegerGene.of(5, 0, 255));
        assertArrayEquals(ocekavane, Blok.vytvorZChromozomu(chromozom).vratitBlokJakoJednorozmernePole());
    }

    @Test
    public void pocetBarevnychVariaci() {
        assertEquals(0, blok("aa", "aa").pocitejT(), 0);
        assertEquals(8, blok("abc", "def", "ghi").pocitejT(), 0);
    }

    @Test
    public void kazdaSymetrieBloku() {
        Blok bez = blok("abc", "def", "ghi");
        assertTrue(blok("abc", "def", "abc").h1());
        assertFalse(bez.h1());
        assertTrue(blok("aba", "cdc", "efe").h2());
        assertFalse(bez.h2());
        assertTrue(blok("abx", "cyb", "zca").h3());
        assertFalse(bez.h3());
        assertTrue(blok("abc", "bxd", "cdy").h4());
        assertFalse(bez.h4());
        assertTrue(blok("aba", "bcb", "aba").h5());
        assertFalse(bez.h5());
        assertFalse(blok("ab", "ba").h5());
        assertTrue(blok("abc", "dxd", "cba").h6());
        assertFalse(bez.h6());
        assertEquals(0, bez.pocitejH(), 0);
    }

    @Test
    public void symetrieVMnoziniBloku() {
        // bloky 2x2: ab/cd, jeho zrcadlo cd/ab, jeho otoceni ca/db a jednobarevny ww/ww
        MnozinaBloku mnozina = blok("abcd", "cdab", "caww", "dbww").rozdel(2);
        Blok[] bloky = mnozina.getPoleBloku();
        assertFalse(bloky[0].h7(mnozina));
        assertTrue(bloky[0].h8(mnozina));
        assertTrue(bloky[0].h9(mnozina));
        assertFalse(bloky[3].h7(mnozina));
        assertFalse(bloky[3].h8(mnozina));
        assertFalse(bloky[3].h9(mnozina));
        MnozinaBloku shodne = blok("abab", "baba", "abab", "baba").rozdel(2);
        assertTrue(shodne.getPoleBloku()[0].h7(shodne));
    }

    @Test
    public void souzmernostSMnozinouABez() {
        assertEquals(6, blok("aa", "aa").pocitejH(), 0);
        assertEquals(9, blok("aaaa", "aaaa", "aaaa", "aaaa").rozdel(2).getPoleBloku()[0].pocitejH(), 0);
    }

    @Test
    public void rozdeleniPoRadcich() {
        MnozinaBloku mnozina = blok("abcd", "efgh", "ijkl", "mnop").rozdel(2);
        assertEquals(4, mnozina.getPoleBloku().length);
        assertArrayEquals(new Color[] { seda('c'), seda('d'), seda('g'), seda('h') },
                mnozina.getPoleBloku()[1].vratitBlokJakoJednorozmernePole());
        assertArrayEquals(new Color[] { seda('i'), seda('j'), seda('m'), seda('n') },
                mnozina.getPoleBloku()[2].vratitBlokJakoJednorozmernePole());
    }

    @Test
    public void mnozinaPrumeruje() {
        MnozinaBloku mnozina = new MnozinaBloku(2);
        mnozina.nastavBloky(blok("aa", "aa"), blok("ab", "cd"));
        assertEquals(1.5, mnozina.pocitejT(), 0);
        assertEquals(3, mnozina.pocitejH(), 0);
    }
}
