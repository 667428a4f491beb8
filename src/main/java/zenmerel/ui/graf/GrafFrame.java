/*
 * Shows a scatter chart of L against C in a tabbed window, next to two occurrence-frequency charts
 * and an information text tab. Dataset series 0 holds the white points, whose coordinates live in
 * the shared dataProBileBody array. Each later series k reads its LC data from dataSerii entry k -
 * 1, and its key, parsed as an integer, selects its outline and marker in konvexniObaly. A left
 * click on a coloured point sends its colours to the main window and writes its L and C into the
 * next white-point slot in turn. Hovering shows a small colour preview.
 */
package zenmerel.ui.graf;

import zenmerel.MainFrame;
import zenmerel.Utilities;
import zenmerel.strukturyalgoritmy.CetnostiVyskytu;
import zenmerel.strukturyalgoritmy.KdTree;
import zenmerel.strukturyalgoritmy.KonvexniObalMnoziny;
import zenmerel.strukturyalgoritmy.LC;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.annotations.XYImageAnnotation;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleAnchor;

/**
 *
 * Frame pro zobrazení grafu závislosti L a C.
 */
public class GrafFrame extends javax.swing.JFrame {
    
    /**
     * Receives the colour array of each left-clicked coloured point.
     */
    private final MainFrame mainFrame;
    
    /**
     * Chart panel built by vytvorPanel and placed in the centre of the chart tab.
     */
    private final JPanel chartPanel;

    /**
     * 
     * LC data bodů v jednotlivých sériích (bez série bílých bodů).
     */
    private final ArrayList<LinkedList<LC>> dataSerii;
    
    /**
     * 
     * Souřadnice bílých bodů (x na indexu 0, y na indexu 1).
     */
    private final double [][] dataProBileBody;
    
    /**
     * 
     * Index aktuálně nahrazovaného bílého bodu.
     */
    private int anotaceIdx = 0;
    
    /**
     * 96 by 96 container with no layout manager that holds the preview. It is added to the chart
     * panel, and the mouse listener moves it to follow the cursor.
     */
    private final JPanel nahledovyPanelObal;
    /**
     * Preview drawn inside the container; its colours are replaced on every hover over a coloured
     * point.
     */
    private final PanelObrazu nahledovyPanel;
    
    /**
     * Keyed by the integer value of each coloured series key. It is read only when
     * zobrazitTezisteAKonvexniObal is true, and every coloured series then needs an entry.
     */
    private final HashMap<Integer, KonvexniObalMnoziny> konvexniObaly;
    private final boolean zobrazitTezisteAKonvexniObal;
    
    /**
     * 
     * Obrázek značky těžiště.
     */
    private static BufferedImage znackaTeziste = null;
    
    static {
        // Loaded once for the class; if reading throws IOException, the error is logged and the
        // marker stays null.
        try {
            znackaTeziste = ImageIO.read(GrafFrame.class.getClassLoader().getResource("resources/cross.png"));
        } catch (IOException ex) {
            Logger.getLogger(GrafFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * 
     * Vytvoří nové okno s grafem.
     * 
     * @param mainFrame
     * @param xydataset - body v grafu.
     * @param dataSerii - LC data bodů v sériích.
     * @param konvexniObaly
     * @param dataProBileBody
     * @param zobrazitTezisteAKonvexniObal - jestli se má zobrazit těžiště a konvexní obal množiny.
     * @param shlukovyStrom
     */
    public GrafFrame(final MainFrame mainFrame, final XYDataset xydataset, final ArrayList<LinkedList<LC>> dataSerii, 
            final HashMap<Integer, KonvexniObalMnoziny> konvexniObaly, final double [][] dataProBileBody, 
            final boolean zobrazitTezisteAKonvexniObal, final KdTree<CetnostiVyskytu.CetnostVyskytu> shlukovyStrom) {
        // Fields are assigned before the chart is built because vytvorGraf reads konvexniObaly and
        // the display flag, and the mouse listener reads dataSerii and dataProBileBody.
        this.dataSerii = dataSerii;
        this.mainFrame = mainFrame;
        this.konvexniObaly = konvexniObaly;
        this.zobrazitTezisteAKonvexniObal = zobrazitTezisteAKonvexniObal;
        this.dataProBileBody = dataProBileBody;
        // Creates grafPanel and the frequency panels that the code below adds charts to.
        initComponents();
        // The preview container must exist before vytvorPanel, which adds it to the chart panel
        // and uses it in the listener. It starts hidden.
        nahledovyPanelObal = new JPanel(null);
        nahledovyPanelObal.setPreferredSize(new Dimension(96, 96));
        nahledovyPanelObal.setVisible(false);
        // With null colours the preview paints nothing until a hover sets them.
        nahledovyPanel = new PanelObrazu(null);
        // Size is set directly because the enclosing container has no layout manager to size it.
        nahledovyPanel.setSize(new Dimension(96, 96));
        nahledovyPanelObal.add(nahledovyPanel);
        chartPanel = vytvorPanel(xydataset);
        chartPanel.setPreferredSize(new Dimension(500, 270));
        grafPanel.add(chartPanel, BorderLayout.CENTER);
        // Either fills the two frequency tabs or removes them when no tree is given.
        zpracujShluky(shlukovyStrom);
    }
    
    /**
     * 
     * Vytvoří graf.
     * 
     * Nastaví barvy jednotlivých sérií podle přechodu z barvy <code>barvy</code>.
     * @param dataset - body grafu.
     * @return graf.
     */
    private JFreeChart vytvorGraf(final XYDataset dataset) {
        // Legend on, tooltips and URLs off; the axis labels give L = T * H and C = T * (Hmax - H).
        JFreeChart chart = ChartFactory.createScatterPlot("", "L = T * H", "C = T * (Hmax - H)", dataset, 
            PlotOrientation.VERTICAL, true, false,
            false);
        XYPlot plot = (XYPlot) chart.getPlot();
        plot.setNoDataMessage("NO DATA");
        plot.setDomainZeroBaselineVisible(true);
        plot.setRangeZeroBaselineVisible(true);
        // The cast relies on the scatter-plot factory installing an XYLineAndShapeRenderer.
        XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot.getRenderer();
        renderer.setSeriesOutlinePaint(0, Color.black);
        // Outlines are drawn in each series' outline paint, black for every series here.
        renderer.setUseOutlinePaint(true);
        
        // Eight colour stops, forming seven gradient segments from which series colours are
        // picked.
        final Color [] barvy = {Color.red, Color.orange, Color.yellow, Color.green, Color.green.darker(),
            Color.blue.brighter(), Color.blue.darker(), Color.magenta};
        final double polomerBodu = 2.5;
        // Gradient step per series. The divisor counts all series, including the white series 0.
        final double alfaNasobek = (1.0 / (dataset.getSeriesCount()));
        // Width of one gradient segment, 1 / 7.
        final double alfaBarvy = (1.0 / (barvy.length - 1));
        final Stroke caraKonvexniObalky = new BasicStroke(1.5f);
        final double nasobekVelikostBilehoBodu = 1.5;
        
        // první série - bílé pozadí.
        renderer.setSeriesOutlinePaint(0, Color.black);
        // White points get radius 2.5 * 1.5 = 3.75 instead of 2.5, centred on the data point.
        renderer.setSeriesShape(0, new Ellipse2D.Double(-polomerBodu * nasobekVelikostBilehoBodu, -polomerBodu * nasobekVelikostBilehoBodu, 
            polomerBodu * 2.0 * nasobekVelikostBilehoBodu, polomerBodu * 2.0 * nasobekVelikostBilehoBodu));
        // Series 0 gets a white fill, which together with the larger shape sets it apart from the
        // coloured points.
        renderer.setSeriesPaint(0, Color.white);
        
        // Visits only the coloured series; series i + 1 sits at gradient position i / seriesCount.
        // Since i is at most seriesCount - 2, that position stays below 1, so indexBarvy + 1 never
        // passes the last stop.
        for(int i = 0; i < dataset.getSeriesCount() - 1; i++) {
            renderer.setSeriesOutlinePaint(i + 1, Color.black);
            renderer.setSeriesShape(i + 1, new Ellipse2D.Double(-polomerBodu, -polomerBodu, polomerBodu * 2, polomerBodu * 2));
            // Example with 5 series: alfa = 0.2 * 2 = 0.4 for i = 2, indexBarvy = (int) (0.4 * 7)
            // = 2, alfaB = (0.4 - 2 / 7) * 7 = 0.8, so the colour falls 0.8 of the way from yellow
            // to green.
            final double alfa = alfaNasobek * i;
            final int indexBarvy = (int) (alfa / alfaBarvy);
            // Fraction of the way through the chosen segment, from 0 up to just below 1.
            final double alfaB = (alfa - alfaBarvy * indexBarvy) * (1 / alfaBarvy);
            final Color pocatek = barvy[indexBarvy];
            final Color konec = barvy[indexBarvy + 1];
            // Each RGB channel goes to Utilities.linearniInterpolace with the segment's start
            // value, end value and alfaB.
            Color aktualni = new Color(Utilities.linearniInterpolace(pocatek.getRed(), konec.getRed(), alfaB),
                Utilities.linearniInterpolace(pocatek.getGreen(), konec.getGreen(), alfaB),
                Utilities.linearniInterpolace(pocatek.getBlue(), konec.getBlue(), alfaB));
            renderer.setSeriesPaint(i + 1, aktualni);
            if(zobrazitTezisteAKonvexniObal) {
                // Series keys must be Strings holding integers; Integer.parseInt throws
                // NumberFormatException otherwise.
                KonvexniObalMnoziny kom = konvexniObaly.get(Integer.parseInt((String) dataset.getSeriesKey(i + 1)));
                List<Point2D.Double> konvexniObal = kom.getKonvexniObal();
                // (j + 1) % size wraps the last vertex back to the first to close the outline. For
                // example, 4 vertices give segments 0-1, 1-2, 2-3 and 3-0. An empty list draws
                // nothing.
                for(int j = 0; j < konvexniObal.size(); j++) {
                    XYLineAnnotation annotation = new XYLineAnnotation(konvexniObal.get(j).x, konvexniObal.get(j).y, 
                        konvexniObal.get((j + 1) % konvexniObal.size()).x, konvexniObal.get((j + 1) % konvexniObal.size()).y, 
                        caraKonvexniObalky, aktualni.darker());
                    plot.addAnnotation(annotation);
                }
                // The image is anchored by its bottom edge at the stored point.
                XYAnnotation tezisteAnnotation = new XYImageAnnotation(kom.getTeziste().x, kom.getTeziste().y, znackaTeziste, RectangleAnchor.BOTTOM);
                plot.addAnnotation(tezisteAnnotation);
                
            }
        }
        
        nastavOsyARozsahy(plot);
        
        return chart;
    }
    
    /**
     * 
     * Nastaví osy a rozsah grafu.
     * 
     * @param plot 
     */
    private void nastavOsyARozsahy(final XYPlot plot) {
        NumberAxis domainAxis = (NumberAxis) plot.getDomainAxis();
        // Without this, auto-ranging could stretch the domain to include zero.
        domainAxis.setAutoRangeIncludesZero(false);
        domainAxis.setTickMarkInsideLength(2f);
        // Tick marks are drawn only inside the plot area.
        domainAxis.setTickMarkOutsideLength(0);
        NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
        rangeAxis.setTickMarkInsideLength(2);
        rangeAxis.setTickMarkOutsideLength(0);
        // Fixes the domain from -0.1 up to the largest L value. Any exception here, such as
        // setRange rejecting a range when every L is at most -0.1, is ignored and the axis keeps
        // its earlier settings.
        Range range = plot.getDataRange(domainAxis);
        try {
            domainAxis.setRange(-0.1f, range.getUpperBound());
        } catch(Exception ex) {
            // přeskočit
        }
    }
    
    /**
     * 
     * Vytvoří a vrátí panel s daným grafem.
     * 
     * Nastaví posluchače jak na panel s grafem, tak na body v grafu.
     * @param xydataset - body grafu.
     * @return panel s grafem.
     */
    public final JPanel vytvorPanel(final XYDataset xydataset) {
        JFreeChart chart = vytvorGraf(xydataset);
        
        final ChartPanel newChartPanel = new ChartPanel(chart);
        newChartPanel.setDomainZoomable(true);
        newChartPanel.setRangeZoomable(true);
        // The preview floats over the chart; its location is set from mouse events.
        newChartPanel.add(nahledovyPanelObal);
        
        newChartPanel.addChartMouseListener(new ChartMouseListener() {
            @Override
            public void chartMouseClicked(final ChartMouseEvent cme) {
                // Only the left button acts; other buttons change nothing.
                if(cme.getTrigger().getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                final ChartEntity entity = cme.getEntity();
                if(entity instanceof XYItemEntity) {
                    final XYItemEntity xyItemEntity = (XYItemEntity) entity;
                    // Clicking a white point resets its slot to (-1, 0) instead of taking colours,
                    // and does not advance anotaceIdx.
                    if(xyItemEntity.getSeriesIndex() == 0) {
                        // nepřidávat bílou barvu.
                        dataProBileBody[0][xyItemEntity.getItem()] = -1;
                        dataProBileBody[1][xyItemEntity.getItem()] = 0;
                        return;
                    }
                    // Coloured series k holds its LC data at dataSerii index k - 1, in the same
                    // item order as the dataset.
                    Color [] barvy = dataSerii.get(xyItemEntity.getSeriesIndex() - 1).get(xyItemEntity.getItem()).barvy;
                    mainFrame.nastavBarvyPodleJednorozmernehoPole(barvy);
                    // Writes the clicked point's L and C into slot anotaceIdx, then advances in
                    // turn. With 3 slots, clicks fill 0, 1 and 2, and the fourth overwrites slot
                    // 0. Both coordinate rows are expected to be the same length.
                    dataProBileBody[0][anotaceIdx] = dataSerii.get(xyItemEntity.getSeriesIndex() - 1).get(xyItemEntity.getItem()).l;
                    dataProBileBody[1][anotaceIdx] = dataSerii.get(xyItemEntity.getSeriesIndex() - 1).get(xyItemEntity.getItem()).c;
                    anotaceIdx++;
                    if(anotaceIdx >= dataProBileBody[0].length) {
                        anotaceIdx = 0;
                    }
                }
           }

            @Override
            public void chartMouseMoved(final ChartMouseEvent cme) {
                final ChartEntity entity = cme.getEntity();
                if(entity instanceof XYItemEntity) {
                    final XYItemEntity xyItemEntity = (XYItemEntity) entity;
                    // MouseEvent.getPoint returns a fresh Point, so translating it leaves the
                    // event unchanged.
                    Point point = cme.getTrigger().getPoint();
                    // Flips the preview to the left of the cursor when it would overflow the right
                    // edge. With a 500-wide panel and a 96-wide preview, x = 420 gives 420 + 96 >=
                    // 500 and becomes 420 - 98 = 322.
                    if(point.x + nahledovyPanelObal.getSize().width >= newChartPanel.getWidth()) {
                        point.translate(-nahledovyPanelObal.getSize().width - 2, 0);
                    }
                    // White points get no preview, and an already visible preview stays where it
                    // was.
                    if(xyItemEntity.getSeriesIndex() == 0) {
                        return;
                    }
                    // Places the preview one pixel right of and below the cursor.
                    point.translate(1, 1);
                    Color [] barvy = dataSerii.get(xyItemEntity.getSeriesIndex() - 1).get(xyItemEntity.getItem()).barvy;
                    nahledovyPanel.setBarvyObrazku(barvy);
                    nahledovyPanelObal.setLocation(point);
                    
                    // On first show, the location is set again in a later event-queue task after
                    // the container becomes visible, followed by revalidating and repainting the
                    // whole frame.
                    if(!nahledovyPanelObal.isVisible()) {
                        nahledovyPanelObal.setVisible(true);
                        nahledovyPanelObal.setLocation(point);
                        EventQueue.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                nahledovyPanelObal.setLocation(point);
                                GrafFrame.this.revalidate();
                                GrafFrame.this.repaint();
                            }
                        });
                    }
                } else {
                    // Moving off every data point hides the preview.
                    if(nahledovyPanelObal.isVisible()) {
                        nahledovyPanelObal.setVisible(false);
                    }
                }
            }
        });
        
        return newChartPanel;
    }
    
    /**
     * 
     * Nastaví obsah okna informací.
     * 
     * @param vypis - obsah okna informací.
     */
    public void nastavInformace(final String vypis) {
        // Replaces the whole text of the information tab.
        informaceTextArea.setText(vypis);
    }
    
    /**
     * 
     * Připraví grafy pro grafy shluků.
     * 
     * @param shlukovyStrom - shlukový strom.
     */
    private void zpracujShluky(final KdTree<CetnostiVyskytu.CetnostVyskytu> shlukovyStrom) {
        // Without a tree, both frequency tabs are removed, leaving only the chart and information
        // tabs.
        if(shlukovyStrom == null) {
            tabbedPane.remove(shlukyAbsolutniPanel);
            tabbedPane.remove(shlukyRelativniPanel);
            return;
        }
        // The same tree is charted twice, with the flag false for the absolute tab and true for
        // the relative tab.
        shlukyAbsolutniPanel.add(CetnostiVyskytu.vytvorGrafCetnostiVyskytu(shlukovyStrom, false),
            BorderLayout.CENTER);
        shlukyRelativniPanel.add(CetnostiVyskytu.vytvorGrafCetnostiVyskytu(shlukovyStrom, true),
            BorderLayout.CENTER);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds four tabs in order: chart, absolute frequencies, relative frequencies and
        // information. The constructor and zpracujShluky rely on these panels existing afterwards.
        tabbedPane = new JTabbedPane();
        grafPanel = new JPanel();
        shlukyAbsolutniPanel = new JPanel();
        shlukyRelativniPanel = new JPanel();
        informacePanel = new JPanel();
        informaceScrollPane = new JScrollPane();
        informaceTextArea = new JTextArea();

        // Closing disposes this frame rather than exiting the application.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        grafPanel.setLayout(new BorderLayout());
        tabbedPane.addTab("Graf", grafPanel);

        shlukyAbsolutniPanel.setLayout(new BorderLayout());
        tabbedPane.addTab("Čet. výskytu abs.", shlukyAbsolutniPanel);

        shlukyRelativniPanel.setLayout(new BorderLayout());
        tabbedPane.addTab("Čet. výskytu rel.", shlukyRelativniPanel);

        informaceTextArea.setColumns(20);
        informaceTextArea.setRows(5);
        informaceScrollPane.setViewportView(informaceTextArea);

        GroupLayout informacePanelLayout = new GroupLayout(informacePanel);
        informacePanel.setLayout(informacePanelLayout);
        // The text area grows with the panel, keeping default gaps at its edges; 578 wide and 351
        // tall are its preferred sizes.
        informacePanelLayout.setHorizontalGroup(
            informacePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(informacePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(informaceScrollPane, GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                .addContainerGap())
        );
        informacePanelLayout.setVerticalGroup(
            informacePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(informacePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(informaceScrollPane, GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE)
                .addContainerGap())
        );

        tabbedPane.addTab("Informace", informacePanel);

        getContentPane().add(tabbedPane, BorderLayout.CENTER);

        // Sizes the frame before the constructor adds the chart panel.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel grafPanel;
    private JPanel informacePanel;
    private JScrollPane informaceScrollPane;
    private JTextArea informaceTextArea;
    /**
     * Holds the absolute frequency chart; its tab is removed when no tree is given.
     */
    private JPanel shlukyAbsolutniPanel;
    private JPanel shlukyRelativniPanel;
    private JTabbedPane tabbedPane;
    // End of variables declaration//GEN-END:variables
}
