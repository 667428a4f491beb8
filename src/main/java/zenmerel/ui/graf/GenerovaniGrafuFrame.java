/*
 * Collects settings in a Swing window, then draws many images one after another on the shared
 * KresliciPlatno. For each image it reads the L, C and colour count that MainFrame.spoctiAVrat
 * reports, and hands the grouped results to a GrafFrame. Pressing the button runs everything
 * synchronously inside the button's action handler, in a fixed order. Fixed colours are chosen
 * first; images then come from the selected files, from pattern drawing and from random drawing,
 * and each is kept only if its colour count lies in the min–max range. Each kept colour count then
 * gets one dataset series, a convex hull with centroid and a statistics row, in ascending order.
 * The maximum-colours field drives a row of clickable swatches whose backgrounds become the custom
 * fixed colours.
 */
package zenmerel.ui.graf;

import zenmerel.KresliciPlatno;
import zenmerel.MainFrame;
import zenmerel.Utilities;
import zenmerel.strukturyalgoritmy.CetnostiVyskytu;
import zenmerel.strukturyalgoritmy.GeneratorVzoru8x8;
import zenmerel.strukturyalgoritmy.GrahamScan;
import zenmerel.strukturyalgoritmy.KdTree;
import zenmerel.strukturyalgoritmy.KonvexniObalMnoziny;
import zenmerel.strukturyalgoritmy.LC;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.jfree.data.xy.DefaultXYDataset;

/**
 * Keeps no generated data between runs: every press of the button builds a fresh map, dataset,
 * hull table and frequency tree. Only the swatches in barevnePanely persist between runs.
 */
public class GenerovaniGrafuFrame extends javax.swing.JFrame {

    /**
     * Source of the measurements: spoctiAVrat is called after every drawing step to get an LC, and
     * spocti is called once after the whole run.
     */
    private final MainFrame mainFrame;
    /**
     * Canvas that every image is drawn onto before it is measured; after a run it still holds the
     * last image generated.
     */
    private final KresliciPlatno kresliciPlatno;
    /**
     * Swatches in index order, so entry i supplies fixed colour i when custom colours are chosen.
     * It is rebuilt whenever the parsed maximum changes, so its length follows that maximum, or 0
     * when the field cannot be parsed.
     */
    private JPanel[] barevnePanely;
    /**
     * Per-colour-count summary filled by vypocitejStatistiku: mean and standard deviation of L,
     * then of C.
     */
    private static class Statistika{
        public double prumerL;
        public double smodchL;
        public double prumerC;
        public double smodchC;
        
        public Statistika(){}

        public Statistika(double prumerL, double smodchL, double prumerC, double smodchC) {
            this.prumerL = prumerL;
            this.smodchL = smodchL;
            this.prumerC = prumerC;
            this.smodchC = smodchC;
        }
    }
        
    
    /**
     * Default swatch backgrounds by index. The array has 29 entries, so swatch 30 and later keep
     * the plain panel background unless the user picks a colour.
     */
    public static final Color[] VYCHOZI_BARVY = new Color[]{
        new Color(206, 165, 165),new Color(0, 95, 95),new Color(151, 151, 44),new Color(139, 102, 139),
new Color(99, 184, 255),
            new Color(255, 48, 48), new Color(255, 165, 0), new Color(255, 193, 193),
new Color(71, 60, 139), new Color(238, 0, 0),
new Color(139, 71, 38), new Color(255, 255, 0), new Color(255, 165, 0),
new Color(30, 144, 255), new Color(122, 103, 238),new Color(0, 0, 51),new Color(24, 116, 205),
            new  Color(46, 139, 87),new Color(144, 238, 144),
        
        Color.RED, Color.GREEN,Color.BLUE, Color.YELLOW,Color.PINK,Color.BLACK,
        Color.CYAN, Color.ORANGE, Color.MAGENTA, Color.LIGHT_GRAY};

    /**
     * Creates new form GenerovaniGrafuFrame
     * @param kresliciPlatno
     */
    public GenerovaniGrafuFrame(MainFrame mainframe,KresliciPlatno kresliciPlatno) {
        this.mainFrame = mainframe;
        this.kresliciPlatno = kresliciPlatno;
        // Must come first, because the next two lines use the scroll pane and the text field that
        // it creates.
        initComponents();
        
        // Custom colours start unticked, so the swatch row is hidden; it is still built below, so
        // the panels exist if custom colours are chosen later.
        scrollBarevnePanely.setVisible(false);
        // Builds swatches for the initial maximum of 4; the method ignores its event argument, so
        // null is enough here.
        txtMaximumBarevKeyTyped(null);
    }

    
    /**
     * Creates every widget, sets the defaults (colours 2 to 4, 100000 images, 0 %, random fixed
     * colours ticked) and wires the listeners. GroupLayout then places the settings panel above
     * the button row, and pack sizes the window to fit.
     */
    private void initComponents() {

        panelNastaveni = new javax.swing.JPanel();
        txtMinimumBarev = new javax.swing.JTextField();
        txtMaximumBarev = new javax.swing.JTextField();
        labelPocetBarev = new javax.swing.JLabel();
        labelPocetBarevPomlcka = new javax.swing.JLabel();
        labelPocetGenerovanych = new javax.swing.JLabel();
        txtPocetGenerovanychObrazu = new javax.swing.JTextField();
        labelPravdepodobnostObraveniStejnou = new javax.swing.JLabel();
        txtPravdepodobnostObarveniStejnouBarvou = new javax.swing.JTextField();
        labelProcento = new javax.swing.JLabel();
        checkboxPredpripraveneANahodneVzory = new javax.swing.JCheckBox();
        checkboxFixovatNahodneBarvy = new javax.swing.JCheckBox();
        checkboxFixovatVlastniBarvy = new javax.swing.JCheckBox();
        scrollBarevnePanely = new javax.swing.JScrollPane();
        panelBarevnePanely = new javax.swing.JPanel();
        checkboxGenetika = new javax.swing.JCheckBox();
        checkboxVlastniObrazy = new javax.swing.JCheckBox();
        checkboxTeziste = new javax.swing.JCheckBox();
        checkboxVybraneObrazkySoubor = new javax.swing.JCheckBox();
        labelUvod = new javax.swing.JLabel();
        checkboxShluky = new javax.swing.JCheckBox();
        buttonGenerovatGraf = new javax.swing.JButton();
        labelMuzeChviliTrvat = new javax.swing.JLabel();

        // Disposing instead of exiting means closing this window leaves the main window running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new java.awt.Color(0, 153, 153));

        txtMinimumBarev.setText("2");

        txtMaximumBarev.setText("4");
        // Losing focus rebuilds the swatches again, which covers edits to the field that no key
        // listener saw.
        txtMaximumBarev.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtMaximumBarevFocusLost(evt);
            }
        });
        // keyTyped fires before the typed character reaches the field, so it still sees the old
        // text. keyReleased runs the same rebuild after the text has changed, and that call picks
        // up the new number.
        txtMaximumBarev.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtMaximumBarevKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtMaximumBarevKeyTyped(evt);
            }
        });

        labelPocetBarev.setText("Počet barev v množině výběru:");

        labelPocetBarevPomlcka.setText("-");

        labelPocetGenerovanych.setText("Počet generovaných obrázků:");

        txtPocetGenerovanychObrazu.setText("100000");

        labelPravdepodobnostObraveniStejnou.setText("<html>S určitou pravděpodobností <br>ve vygenerovaném obrázku obarví <br>náhodný počet čtverečků stejnou barvou:");

        txtPravdepodobnostObarveniStejnouBarvou.setText("0");

        labelProcento.setText("%");

        checkboxPredpripraveneANahodneVzory.setText("Generovat vzory");
        checkboxPredpripraveneANahodneVzory.setToolTipText("<html>Nektere obrazky jsou generovany pomoci algoritmu <br>\nkombinujiciho jednoduche blokove symetrie <br>\n(pro vyssi pravdepodobnost symetrii)");

        // Random fixed colours start ticked, which matches the hidden swatch row set up in the
        // constructor.
        checkboxFixovatNahodneBarvy.setSelected(true);
        checkboxFixovatNahodneBarvy.setText("Fixovat náhodné barvy");
        checkboxFixovatNahodneBarvy.setToolTipText("<html>Nahodne vygeneruje barvy <br>\n(pozadovany pocet barev lze zvolit vyse). <br>\nTyto barvy pak fixne prirazuje generovanym obrazkum. ");
        // The two fix checkboxes exclude each other only through their handlers; they do not share
        // a ButtonGroup.
        checkboxFixovatNahodneBarvy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxFixovatNahodneBarvyActionPerformed(evt);
            }
        });

        checkboxFixovatVlastniBarvy.setText("Fixovat vlastní (vyberte dole)");
        checkboxFixovatVlastniBarvy.setToolTipText("<html>Generovanym obrazkum fixne priradi barvy dle vyberu. <br>\nBarvy lze volit v panelu nize po kliknuti na konkretni barevny ctverec. <br>\nPanel s barvami se zobrazi po zaskrtnuti moznosti \"Fixovat vlastni\".\n ");
        checkboxFixovatVlastniBarvy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxFixovatVlastniBarvyActionPerformed(evt);
            }
        });

        // Vertical scrolling is off and horizontal scrolling is always shown, so a long row of
        // 25-pixel swatches scrolls sideways within the 351-pixel width.
        scrollBarevnePanely.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollBarevnePanely.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        scrollBarevnePanely.setMaximumSize(new java.awt.Dimension(351, 32767));
        scrollBarevnePanely.setPreferredSize(new java.awt.Dimension(351, 29));

        // FlowLayout keeps the swatches in one left-aligned row, in the same order as
        // barevnePanely.
        panelBarevnePanely.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        scrollBarevnePanely.setViewportView(panelBarevnePanely);

        checkboxGenetika.setBackground(new java.awt.Color(204, 255, 51));
        checkboxGenetika.setText("Soubor (genetika.txt)");
        checkboxGenetika.setToolTipText("<html>Prida do grafu obrazky vygenerovane pomoci <br>\njednoducheho genetickeho algoritmu <br>\n");

        checkboxVlastniObrazy.setBackground(new java.awt.Color(204, 255, 51));
        checkboxVlastniObrazy.setText("Soubor 2 (ulozene.txt)");
        checkboxVlastniObrazy.setToolTipText("<html>Soubor s rucne ukladanymi obrazky pomoci tlacitka <br>\n\"Pridat do souboru\" v hlavnim okne. <br>Prida do grafu obrazky z tohoto souboru<br>\n");

        checkboxTeziste.setBackground(new java.awt.Color(0, 204, 153));
        checkboxTeziste.setText("Zobrazit těžiště?");
        checkboxTeziste.setToolTipText("<html>Vypocita konvexni obalku okolo bodu<br>\na vypocita jeji teziste. <br>\n");

        checkboxVybraneObrazkySoubor.setText("Vybrané obrázky (vybrane.txt)");
        checkboxVybraneObrazkySoubor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxVybraneObrazkySouborActionPerformed(evt);
            }
        });

        labelUvod.setBackground(new java.awt.Color(204, 204, 255));
        labelUvod.setText("<html>Náhodně vygeneruje X obrázků skládajících se <br>z barev náhodně vybraných z množiny barev<br>o daném počtu a vykreslí hodnoty<br>L a C do grafu.");
        labelUvod.setMinimumSize(new java.awt.Dimension(230, 47));
        labelUvod.setPreferredSize(new java.awt.Dimension(230, 47));

        checkboxShluky.setBackground(new java.awt.Color(0, 204, 153));
        checkboxShluky.setText("Zobrazit četnosti výskytu?");
        checkboxShluky.setToolTipText("<html>Vykreslí také graf shody charakteristik L a C podle <br> absolutních četností a graf shody charakteristik L a C<br> podle relativních četností.<br>\n\n");

        javax.swing.GroupLayout panelNastaveniLayout = new javax.swing.GroupLayout(panelNastaveni);
        panelNastaveni.setLayout(panelNastaveniLayout);
        panelNastaveniLayout.setHorizontalGroup(
            panelNastaveniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelNastaveniLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelNastaveniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(scrollBarevnePanely, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelUvod, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(panelNastaveniLayout.createSequentialGroup()
                        .addGroup(panelNastaveniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(panelNastaveniLayout.createSequentialGroup()
                                .addComponent(labelPravdepodobnostObraveniStejnou, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtPravdepodobnostObarveniStejnouBarvou, javax.swing.GroupLayout.PREFERRED_SIZE, 42, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelProcento))
                            .addGroup(panelNastaveniLayout.createSequentialGroup()
                                .addComponent(labelPocetBarev)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelNastaveniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(txtPocetGenerovanychObrazu, javax.swing.GroupLayout.PREFERRED_SIZE, 95, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGroup(panelNastaveniLayout.createSequentialGroup()
                                        .addComponent(txtMinimumBarev, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(labelPocetBarevPomlcka)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(txtMaximumBarev, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE))))
                            .addComponent(checkboxVybraneObrazkySoubor)
                            .addComponent(checkboxVlastniObrazy)
                            .addComponent(checkboxFixovatVlastniBarvy)
                            .addComponent(labelPocetGenerovanych)
                            .addComponent(checkboxFixovatNahodneBarvy))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelNastaveniLayout.createSequentialGroup()
                        .addGroup(panelNastaveniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(checkboxGenetika)
                            .addComponent(checkboxPredpripraveneANahodneVzory))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 104, Short.MAX_VALUE)
                        .addGroup(panelNastaveniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(checkboxTeziste)
                            .addComponent(checkboxShluky))))
                .addContainerGap())
        );
        panelNastaveniLayout.setVerticalGroup(
            panelNastaveniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelNastaveniLayout.createSequentialGroup()
                .addComponent(labelUvod, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelNastaveniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelPocetBarev)
                    .addComponent(txtMinimumBarev, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelPocetBarevPomlcka)
                    .addComponent(txtMaximumBarev, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelNastaveniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelPocetGenerovanych)
                    .addComponent(txtPocetGenerovanychObrazu, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxFixovatNahodneBarvy)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxFixovatVlastniBarvy)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollBarevnePanely, javax.swing.GroupLayout.PREFERRED_SIZE, 59, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelNastaveniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(labelPravdepodobnostObraveniStejnou, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelNastaveniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(txtPravdepodobnostObarveniStejnouBarvou, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelProcento)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelNastaveniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(checkboxPredpripraveneANahodneVzory)
                    .addComponent(checkboxTeziste))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelNastaveniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(checkboxGenetika)
                    .addComponent(checkboxShluky))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxVlastniObrazy)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxVybraneObrazkySoubor)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonGenerovatGraf.setText("Generovat graf");
        // The only trigger for generation; everything in buttonGenerovatGrafActionPerformed runs
        // before this listener returns.
        buttonGenerovatGraf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonGenerovatGrafActionPerformed(evt);
            }
        });

        labelMuzeChviliTrvat.setText("(může chvíli trvat)");

        // Stacks the settings panel over the button and its hint, with a stretchable gap between
        // them when the window grows.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(buttonGenerovatGraf)
                        .addGap(18, 18, 18)
                        .addComponent(labelMuzeChviliTrvat))
                    .addComponent(panelNastaveni, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelNastaveni, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonGenerovatGraf)
                    .addComponent(labelMuzeChviliTrvat))
                .addContainerGap())
        );
        pack();
    }                                               

    /**
     * Runs one full generation. Every field is parsed here, and the min and max fields are parsed
     * again for each image in zkusPridatAktualniObrazDoGrafu, so all of them must hold integers.
     */
    private void buttonGenerovatGrafActionPerformed(java.awt.event.ActionEvent evt) {                                                    
        int minBarev = Integer.parseInt(txtMinimumBarev.getText());
        int maxBarev = Integer.parseInt(txtMaximumBarev.getText());
        int pocetGenerovanychObrazku = Integer.parseInt(txtPocetGenerovanychObrazu.getText());
        int pravdepObarveniStejnouBarvou = Integer.parseInt(txtPravdepodobnostObarveniStejnouBarvou.getText());
        // Integer division spreads the requested total evenly over the colour counts and drops the
        // remainder: 100000 / (4 - 2 + 1) = 33333 per count. When max is exactly min - 1 the
        // divisor is 0 and this throws ArithmeticException. Non-numeric fields throw
        // NumberFormatException above.
        int opakovani = pocetGenerovanychObrazku / (maxBarev - minBarev + 1);
        // null when neither fix option is ticked; otherwise maxBarev colours indexed by colour
        // position.
        Color[] fixniBarvy = nactiFixniBarvy(maxBarev);
        DefaultXYDataset dataset = new DefaultXYDataset();
        HashMap<Integer, LinkedList<LC>> data = new HashMap<>();
        // The white-point series "V" is added before any colour-count series, so it is always
        // series 0. Dataset series k+1 then matches dataSerii.get(k). The same array is also
        // handed to GrafFrame.
        double[][] dataProBileBody = vytvorMnozinuProBileBody(dataset);
        // The frequency tree exists only when the occurrence checkbox is ticked. A null here makes
        // every add step skip it, and the null is passed on to GrafFrame as it is.
        KdTree<CetnostiVyskytu.CetnostVyskytu> shlukovyStrom = (checkboxShluky.isSelected()) ? new KdTree<>() : null;


        // Fills data with lists of LC results keyed by colour count; the canvas is overwritten
        // once per image.
        vytvorObrazy(fixniBarvy, data, minBarev, maxBarev, pocetGenerovanychObrazku, opakovani, pravdepObarveniStejnouBarvou, shlukovyStrom);
        // Sorting the keys ascending makes the series, the hull entries and the statistics rows
        // all come out in the same order, for example 2, 3, 4.
        TreeSet<Integer> serazeneKlicePoctyBarev = new TreeSet<>(data.keySet());
        ArrayList<LinkedList<LC>> dataSerii = new ArrayList<>();
        vytvorSerieDatVGrafu(serazeneKlicePoctyBarev, data, dataset, dataSerii);

        // Filled as a side effect of vypocitejKonvexniObalAStatistiky, with one hull and centroid
        // per colour count.
        HashMap<Integer, KonvexniObalMnoziny> mapaKonvexnichObalu = new HashMap<>();
        String vypis = vypocitejKonvexniObalAStatistiky(serazeneKlicePoctyBarev, data, mapaKonvexnichObalu);

        // The canvas was left showing the last generated image, so the main window recomputes and
        // the canvas is redrawn before the graph opens.
        mainFrame.spocti();
        kresliciPlatno.repaint();

        // The centroid checkbox only changes what GrafFrame receives; hulls and centroids are
        // computed either way.
        GrafFrame grafFrame = new GrafFrame(mainFrame, dataset, dataSerii, mapaKonvexnichObalu, dataProBileBody, checkboxTeziste.isSelected(), shlukovyStrom);
        grafFrame.nastavInformace(vypis);
        grafFrame.setVisible(true);
    }

    /**
     * Builds the table text with one row per colour count, in ascending order. Along the way it
     * stores each group's hull in mapaKonvexnichObalu through vypocitejKonvexniObal.
     */
    private String vypocitejKonvexniObalAStatistiky(TreeSet<Integer> serazeneKlicePoctyBarev, HashMap<Integer, LinkedList<LC>> data, HashMap<Integer, KonvexniObalMnoziny> mapaKonvexnichObalu) throws IllegalArgumentException {
        // The tab-separated header columns must stay in the same order as the values appended per
        // row.
        String vypis = "pocet barev\tprum L\tsmodch L\tprum C\tsmodch C\tcx\tcy \n \n";

        for (Integer klicPocetBarev : serazeneKlicePoctyBarev) {
                LinkedList<LC> seznamObrazu = data.get(klicPocetBarev);
                // Both helpers only read the list, so computing the hull before the statistics
                // does not change the numbers.
                Point2D.Double teziste = vypocitejKonvexniObal(seznamObrazu, mapaKonvexnichObalu, klicPocetBarev);
                Statistika statistika = vypocitejStatistiku(seznamObrazu);
                vypis += klicPocetBarev+ "\t" + Utilities.zaokrouhli(statistika.prumerL) + "\t" + Utilities.zaokrouhli(statistika.smodchL) + "\t"
                            + Utilities.zaokrouhli(statistika.prumerC) +" \t" + Utilities.zaokrouhli(statistika.smodchC)
                            + "\t"+ Utilities.zaokrouhli(teziste.x) +"\t"+  Utilities.zaokrouhli(teziste.y)+ "\n";
        }
        return vypis;
    }

    private Statistika vypocitejStatistiku(LinkedList<LC> seznamObrazu) {
        double sumaL = 0;
        double sumaC = 0;
        // The first pass sums for the means; the second pass below needs those means, so the list
        // is walked twice.
        for(LC lc : seznamObrazu){
            sumaL += lc.l;
            sumaC += lc.c;
        }
        // These are the population mean and the population standard deviation, dividing by n
        // rather than n - 1. Example: L values 1 and 3 give mean 2, variance 1 and deviation 1. An
        // empty list would give NaN, but the lists built in zkusPridatAktualniObrazDoGrafu always
        // hold at least one entry.
        double prumerL = sumaL / seznamObrazu.size();
        double prumerC = sumaC / seznamObrazu.size();
        double sumaOdchylekSqrL = 0;
        double sumaOdchylekSqrC = 0;
        for(LC lc : seznamObrazu){
            sumaOdchylekSqrL += Math.pow(lc.l - prumerL, 2);
            sumaOdchylekSqrC += Math.pow(lc.c - prumerC, 2);
        }
        double strHodnOdchylekSqrL = sumaOdchylekSqrL / seznamObrazu.size();
        double strHodnOdchylekSqrC = sumaOdchylekSqrC / seznamObrazu.size();
        // The square root of the mean squared deviation gives the standard deviation in the same
        // units as L and C.
        double smodchL = Math.sqrt(strHodnOdchylekSqrL);
        double smodchC = Math.sqrt(strHodnOdchylekSqrC);
        return new Statistika(prumerL, smodchL, prumerC, smodchC);
    }

    /**
     * Runs GrahamScan on one group's (L, C) points and scales the hull back to doubles. It then
     * takes the area-weighted centroid with the shoelace formula and stores hull and centroid
     * under the colour count.
     */
    private Point2D.Double vypocitejKonvexniObal(LinkedList<LC> seznamObrazu, HashMap<Integer, KonvexniObalMnoziny> mapaKonvexnichObalu, Integer klicPocetBarev) throws IllegalArgumentException {
        List<Point> bodyProKonvexniObal = new ArrayList<>();
        // The points are scaled by 1000 and cast to int because GrahamScan works on integer
        // java.awt.Point. This keeps three decimals, truncated toward zero: l = 0.4567 becomes
        // 456, which is read back as 0.456. Values whose product exceeds the int range
        // would overflow.
        seznamObrazu.stream().map((lc) ->  new Point((int) (lc.l*1000.0), (int)(lc.c*1000.0))).forEach(bodyProKonvexniObal::add);
        List<Point> konvexniObalSurovaData = GrahamScan.getConvexHull(bodyProKonvexniObal);
        List<Point2D.Double> konvexniObal = new ArrayList<>();
        // forEachOrdered keeps the vertex order GrahamScan returned, and the signed sums below
        // depend on that order.
        konvexniObalSurovaData.stream().forEachOrdered((Point pt) -> {
            konvexniObal.add(new Point2D.Double(pt.x/1000.0, pt.y/1000.0));
        });

        double a = 0;
        double cx = 0;
        double cy = 0;
        // Only consecutive pairs i, i+1 in list order are summed. For the list
        // (0,0),(1,0),(1,1),(0,1),(0,0) the cross products are 0, 1, 1, 0, and the x and y sums
        // are both 3, which gives a = 1 and centroid (0.5, 0.5).
        for(int i = 0; i < konvexniObal.size()-1; i++){
            a+= konvexniObal.get(i).x*konvexniObal.get(i+1).y - konvexniObal.get(i+1).x*konvexniObal.get(i).y;
            cx += (konvexniObal.get(i).x+konvexniObal.get(i+1).x)*(konvexniObal.get(i).x*konvexniObal.get(i+1).y
                    - konvexniObal.get(i+1).x*konvexniObal.get(i).y)	;
            cy += (konvexniObal.get(i).y+konvexniObal.get(i+1).y)*(konvexniObal.get(i).x*konvexniObal.get(i+1).y
                    - konvexniObal.get(i+1).x*konvexniObal.get(i).y)	;
        }
        // a is signed: a clockwise hull makes it negative, but the x and y sums flip sign too, so
        // the centroid is unchanged. A hull of zero area, such as a single point, leaves a at 0,
        // and the divisions then give NaN or an infinite value.
        a = a / 2.0;
        cx = cx / (6.0*a);
        cy = cy / (6.0*a);
        Point2D.Double teziste = new Point2D.Double(cx, cy);
        // Each key is visited once per run, so no entry is overwritten within one run.
        mapaKonvexnichObalu.put(klicPocetBarev, new KonvexniObalMnoziny(konvexniObal, teziste));
        return teziste;
    }

    /**
     * Turns each group into a 2 × n array, with L in row 0 and C in row 1, and adds it to the
     * dataset under its colour count as the name, for example "3". The same list is appended to
     * dataSerii in that ascending order.
     */
    private void vytvorSerieDatVGrafu(TreeSet<Integer> serazeneKlicePoctyBarev, HashMap<Integer, LinkedList<LC>> data, DefaultXYDataset dataset, ArrayList<LinkedList<LC>> dataSerii) {
        for (Integer klicPocetBarev : serazeneKlicePoctyBarev) {
            LinkedList<LC> seznamObrazu = data.get(klicPocetBarev);
            // The array is sized from the list, and index walks it in list order, so point k of
            // the series is the k-th image kept for that count.
            double[][] dataSerie = new double[2][seznamObrazu.size()];
            int index = 0;
            for (LC lc : seznamObrazu) {
                dataSerie[0][index] = lc.l;
                dataSerie[1][index] = lc.c;
                index++;
            }
            dataset.addSeries(Integer.toString(klicPocetBarev), dataSerie);
            dataSerii.add(seznamObrazu);
        }
    }

    /**
     * Adds a 100-point series named "V" whose x values are all -1, and returns that same array
     * object so the caller can pass it on.
     */
    private double[][] vytvorMnozinuProBileBody(DefaultXYDataset dataset) {
        double[][] dataProBileBody = new double[2][100];
        // The y row keeps Java's default of 0, so every point starts at (-1, 0).
        Arrays.fill(dataProBileBody[0], -1);
        dataset.addSeries("V", dataProBileBody);
        return dataProBileBody;
    }

    /**
     * Returns null unless one of the two fix options is ticked, so the drawing calls then get no
     * fixed colours.
     */
    private Color[] nactiFixniBarvy(int maxBarev) {
        Color[] fixniBarvy = null;
        if (checkboxFixovatNahodneBarvy.isSelected() || checkboxFixovatVlastniBarvy.isSelected()) {
            // Sized by the maximum, so there is a colour for every position up to maxBarev - 1
            // whatever count a given image uses.
            fixniBarvy = new Color[maxBarev];
            if (checkboxFixovatNahodneBarvy.isSelected()) {
                for (int i = 0; i < fixniBarvy.length; i++) {
                    // A new random set is drawn on each press, with every channel taken from
                    // Utilities.generujCislo(0, 255).
                    fixniBarvy[i] = new Color(Utilities.generujCislo(0, 255), Utilities.generujCislo(0, 255), Utilities.generujCislo(0, 255));
                }
            } else {
                for (int i = 0; i < fixniBarvy.length; i++) {
                    // Needs barevnePanely to have at least maxBarev entries;
                    // txtMaximumBarevKeyTyped keeps it in step with the same field on key, focus
                    // and checkbox events.
                    fixniBarvy[i] = barevnePanely[i].getBackground();
                }
            }
        }
        return fixniBarvy;
    }

    /**
     * Feeds images into data in a fixed order: the three optional files, then the patterns, then
     * the random images. Every image passes the same range filter, so file images with other
     * colour counts are dropped. With 2 to 4 colours and 100000 requested, the random part alone
     * draws 3 × 33333 = 99999 images.
     */
    private void vytvorObrazy(Color[] fixniBarvy, HashMap<Integer, LinkedList<LC>> data, int minBarev, int maxBarev, int pocetGenerovanychObrazku, int opakovani, int pravdepObarveniStejnouBarvou,  KdTree<CetnostiVyskytu.CetnostVyskytu> shlukovyStrom) throws NumberFormatException {

        // File names are relative, so they resolve against the process's working directory.
        if (checkboxGenetika.isSelected()) pridejDoGrafuObrazkyZeSouboru("genetika.txt", fixniBarvy, data, shlukovyStrom);

        if (checkboxVlastniObrazy.isSelected()) pridejDoGrafuObrazkyZeSouboru("ulozene.txt", fixniBarvy, data, shlukovyStrom);
        
        if (checkboxVybraneObrazkySoubor.isSelected()) pridejDoGrafuObrazkyZeSouboru("vybrane.txt", fixniBarvy, data, shlukovyStrom);

                if (checkboxPredpripraveneANahodneVzory.isSelected()) {

            pridejVzoryDoGrafu(minBarev, maxBarev, fixniBarvy, data, opakovani, shlukovyStrom);
        }

        pridejNahodneObrazyDoGrafu(minBarev, maxBarev, opakovani, pravdepObarveniStejnouBarvou, fixniBarvy, data, shlukovyStrom);
    }

    /**
     * For each colour count j from minBarev to maxBarev, draws opakovani random images and
     * measures each one. The percentage is passed to the canvas unchanged.
     */
    private void pridejNahodneObrazyDoGrafu(int minBarev, int maxBarev, int opakovani, int pravdepObarveniStejnouBarvou, Color[] fixniBarvy, HashMap<Integer, LinkedList<LC>> data,  KdTree<CetnostiVyskytu.CetnostVyskytu> shlukovyStrom) {
        for (int j = minBarev; j <= maxBarev; j++) {
            for (int i = 0; i < opakovani; i++) {
                kresliciPlatno.vykresliNahodneBarvy(j, pravdepObarveniStejnouBarvou, fixniBarvy);
                zkusPridatAktualniObrazDoGrafu(data, shlukovyStrom);
            }
        }
    }

    private void pridejVzoryDoGrafu(int minBarev, int maxBarev, Color[] fixniBarvy, HashMap<Integer, LinkedList<LC>> data, int opakovani,  KdTree<CetnostiVyskytu.CetnostVyskytu> shlukovyStrom) {
        // A fixed part comes first: for each colour count, 31 drawings by vykresliPocetBarev with
        // second argument 1 to 31, which makes 93 drawings for counts 2 to 4.
        for (int i = minBarev; i <= maxBarev; i++) {
            for (int j = 1; j < 32; j++) {
                kresliciPlatno.vykresliPocetBarev(i, j, fixniBarvy);
                zkusPridatAktualniObrazDoGrafu(data, shlukovyStrom);
            }
        }
        for (int c = minBarev; c <= maxBarev; c++) {
            // Each colour count gets its share of the requested images, as the random images do.
            // For 2..4 and 100000 that is 33333 patterns a count, in addition to the random images.
            for (int i = 0; i < opakovani; i++) {
                // The shared generator returns a one-dimensional pattern for c colours, which the
                // canvas then colours with the fixed colours, or with none when fixniBarvy is
                // null.
                int[] vzor = GeneratorVzoru8x8.INSTANCE.generujVzor(c);
                kresliciPlatno.nastavObrazDleJednorozmernehoPole(fixniBarvy, vzor);
                zkusPridatAktualniObrazDoGrafu(data, shlukovyStrom);
            }
        }
    }

    /**
     * Reads one image per line. A missing file is logged at SEVERE, nothing is added from it, and
     * the run continues. A line with fewer than 64 comma-separated values throws
     * ArrayIndexOutOfBoundsException and a non-integer throws NumberFormatException; neither is
     * caught here, so either ends the whole generation. Tokens after the 64th are ignored.
     */
    private void pridejDoGrafuObrazkyZeSouboru(String nazevSouboru, Color[] barvyObrazu, HashMap<Integer, LinkedList<LC>> dataGrafu,  KdTree<CetnostiVyskytu.CetnostVyskytu> shlukovyStrom) throws NumberFormatException {
        FileReader fr = null;
        try {
            fr = new FileReader(nazevSouboru);
            BufferedReader br = new BufferedReader(fr);
            String radek;
            // One array is reused for every line; each line overwrites all 64 entries before the
            // canvas reads it.
            int[] obraz = new int[64];
            while ((radek = br.readLine()) != null) {
                // Cleaning happens before the split, so the tokens come from the cleaned text.
                radek = Utilities.vycistiKodObrazu(radek);
                
                String[] tokeny = radek.split(",");
                for (int j = 0; j < obraz.length; j++) {
                    obraz[j] = Integer.parseInt(tokeny[j]);
                }
                kresliciPlatno.nastavObrazDleJednorozmernehoPole(barvyObrazu, obraz);
                zkusPridatAktualniObrazDoGrafu(dataGrafu, shlukovyStrom);
            }
            br.close();

        } catch (FileNotFoundException ex) {
            Logger.getLogger(GenerovaniGrafuFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(GenerovaniGrafuFrame.class.getName()).log(Level.SEVERE, null, ex);
        } finally{
            // Runs even when parsing throws, so the reader is closed before the exception leaves
            // the method.
            try {
                // fr zustane null, pokud soubor neexistuje
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(GenerovaniGrafuFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Measures whatever the canvas shows now and files the result under its colour count, but only
     * when that count lies within the min and max fields, which are parsed again on every call.
     * Results outside the range are dropped, so a stored list always holds at least one entry.
     */
    private void zkusPridatAktualniObrazDoGrafu(HashMap<Integer, LinkedList<LC>> dataGrafu,  KdTree<CetnostiVyskytu.CetnostVyskytu> shlukovyStrom) {
        LC lc = mainFrame.spoctiAVrat();
        if (lc.barev >= Integer.parseInt(txtMinimumBarev.getText()) && lc.barev <= Integer.parseInt(txtMaximumBarev.getText())) {
            LinkedList<LC> seznamObrazu = dataGrafu.get(lc.barev);
            if (seznamObrazu == null) {
                // The first image with a new count creates its list; addLast keeps generation
                // order, which becomes the order of the points in the series.
                seznamObrazu = new LinkedList<>();
                dataGrafu.put(lc.barev, seznamObrazu);
            }
            seznamObrazu.addLast(lc);
            
            if(shlukovyStrom != null){
                // Each kept point is also counted in the frequency tree, but only when the
                // occurrence option created one.
                CetnostiVyskytu.pridejCetnostVyskytuDoStromu(shlukovyStrom, CetnostiVyskytu.vytvorCetnostVyskytuBod(lc.l, lc.c));
            }
        }
    }

    /**
     * Ticking random colours unticks custom colours and hides the swatches. Unticking it leaves
     * both options off, and nactiFixniBarvy then returns null.
     */
    private void checkboxFixovatNahodneBarvyActionPerformed(java.awt.event.ActionEvent evt) {
        if (checkboxFixovatNahodneBarvy.isSelected()) {
            checkboxFixovatVlastniBarvy.setSelected(false);
            scrollBarevnePanely.setVisible(false);
        }
    }

    /**
     * Shows the swatch row only while custom colours are ticked, and clears random colours when
     * custom is ticked. The swatches are rebuilt for the current maximum, and the window is
     * revalidated so the visibility change is laid out.
     */
    private void checkboxFixovatVlastniBarvyActionPerformed(java.awt.event.ActionEvent evt) {
        if (checkboxFixovatVlastniBarvy.isSelected()) {
            scrollBarevnePanely.setVisible(true);
            checkboxFixovatNahodneBarvy.setSelected(false);
        }
        if (!checkboxFixovatVlastniBarvy.isSelected()) {
            scrollBarevnePanely.setVisible(false);
        }
        txtMaximumBarevKeyTyped(null);
        validate();
        repaint();
    }

    /**
     * Rebuilds the swatch row to match the maximum field. The key, focus and checkbox handlers and
     * the constructor all call it, and it never reads evt.
     */
    private void txtMaximumBarevKeyTyped(java.awt.event.KeyEvent evt) {
        // Returns early while the field has not been created yet.
        if (txtMaximumBarev == null) {
            return;
        }
        // Text that does not parse leaves max at 0, which removes every swatch and leaves
        // barevnePanely empty.
        int max = 0;
        try {
            max = Integer.parseInt(txtMaximumBarev.getText());
        } catch (NumberFormatException e) {
        }
        // When the count is unchanged the method returns here, so colours already picked survive
        // keystrokes that keep the same number. Any change discards every swatch together with its
        // picked colour.
        if (panelBarevnePanely.getComponents().length == max) {
            return;
        }
        panelBarevnePanely.removeAll();
        // A negative maximum makes this allocation throw NegativeArraySizeException.
        barevnePanely = new JPanel[max];
        for (int i = 0; i < max; i++) {
            // A null layout with a fixed 25 × 25 size, so each swatch is just a coloured square
            // with an etched border.
            JPanel barevnyPanel = new JPanel(null);
            barevnyPanel.setPreferredSize(new Dimension(25, 25));
            barevnyPanel.setSize(25, 25);
            barevnyPanel.setBorder(new EtchedBorder());
            if (i < VYCHOZI_BARVY.length) {
                barevnyPanel.setBackground(VYCHOZI_BARVY[i]);
            }
            // A press on a swatch opens the chooser for that swatch; vybratBarvu finds it through
            // the event source.
            barevnyPanel.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    vybratBarvu(e);
                }
            });
            panelBarevnePanely.add(barevnyPanel);
            barevnePanely[i] = barevnyPanel;
        }
        validate();
        repaint();
    }

    /**
     * Opens a colour chooser that starts at the swatch's current colour. Cancelling returns null,
     * and the old colour is kept.
     */
    private void vybratBarvu(MouseEvent evt) {
        JPanel panel = (JPanel) evt.getSource();
        Color puvodniBarva = panel.getBackground();
        Color barva = JColorChooser.showDialog(this, "Vyberte barvu", puvodniBarva);
        if (barva == null) {
            barva = puvodniBarva;
        }
        // The background is the only place the chosen colour is kept; nactiFixniBarvy reads it
        // back from there.
        panel.setBackground(barva);
    }

    private void txtMaximumBarevKeyReleased(java.awt.event.KeyEvent evt) {                                            
        txtMaximumBarevKeyTyped(evt);
    }                                           

    /**
     * Passes null because the rebuild ignores its argument.
     */
    private void txtMaximumBarevFocusLost(java.awt.event.FocusEvent evt) {                                          
        txtMaximumBarevKeyTyped(null);
    }                                         

    private void checkboxVybraneObrazkySouborActionPerformed(java.awt.event.ActionEvent evt) {
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton buttonGenerovatGraf;
    private javax.swing.JCheckBox checkboxFixovatNahodneBarvy;
    private javax.swing.JCheckBox checkboxFixovatVlastniBarvy;
    private javax.swing.JCheckBox checkboxGenetika;
    private javax.swing.JCheckBox checkboxPredpripraveneANahodneVzory;
    private javax.swing.JCheckBox checkboxShluky;
    private javax.swing.JCheckBox checkboxTeziste;
    private javax.swing.JCheckBox checkboxVlastniObrazy;
    private javax.swing.JCheckBox checkboxVybraneObrazkySoubor;
    private javax.swing.JLabel labelMuzeChviliTrvat;
    private javax.swing.JLabel labelPocetBarev;
    private javax.swing.JLabel labelPocetBarevPomlcka;
    private javax.swing.JLabel labelPocetGenerovanych;
    private javax.swing.JLabel labelPravdepodobnostObraveniStejnou;
    private javax.swing.JLabel labelProcento;
    private javax.swing.JLabel labelUvod;
    private javax.swing.JPanel panelBarevnePanely;
    private javax.swing.JPanel panelNastaveni;
    private javax.swing.JScrollPane scrollBarevnePanely;
    /**
     * Read by the generation handler, by the per-image range filter and by the swatch rebuild; all
     * three expect an integer.
     */
    private javax.swing.JTextField txtMaximumBarev;
    /**
     * Has no listeners, so a change matters only when generation runs, where it sets the lower
     * bound of both the loops and the filter.
     */
    private javax.swing.JTextField txtMinimumBarev;
    private javax.swing.JTextField txtPocetGenerovanychObrazu;
    private javax.swing.JTextField txtPravdepodobnostObarveniStejnouBarvou;
    // End of variables declaration                   
}
